/*
 * Callback the scroll listener invokes when the list nears its end.
 */
package com.sina.weibo.watch.cardlist.core.more;

public interface LoadMoreListener {

    void onLoadMore();

}
