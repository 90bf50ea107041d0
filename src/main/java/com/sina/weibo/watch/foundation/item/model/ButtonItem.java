/*
 * An empty model type that ItemBinder accepts for button and operation views.
 */
package com.sina.weibo.watch.foundation.item.model;

public class ButtonItem {
}
