/*
 * Contract reporting whether something is expanded; holders resolve it from services.
 */
package com.sina.weibo.watch.cardlist.core.check;

public interface Checkable {
    boolean isExpanded();
}
