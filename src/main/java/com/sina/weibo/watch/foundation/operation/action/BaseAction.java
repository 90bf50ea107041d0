package com.sina.weibo.watch.foundation.operation.action;

/**
 * base type for the concrete actions
 */

public abstract class BaseAction extends Action {
}
