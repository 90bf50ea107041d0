/*
 * Adds nothing to ActivityContext; implementers declare themselves activity hosts.
 */
package com.sina.weibo.watch.foundation.context;

public interface ActivityHost extends ActivityContext {

}
