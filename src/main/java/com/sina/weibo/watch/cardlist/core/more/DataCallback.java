/*
 * Callback contract handing an ActionBean to whoever performs a load-more.
 */
package com.sina.weibo.watch.cardlist.core.more;

import com.sina.weibo.watch.cardlist.common.model.ActionBean;

public interface DataCallback {

    void onLoadMore(ActionBean bean);

}
