package com.sina.weibo.watch.cardlist.core.more;

import com.sina.weibo.watch.cardlist.common.bean.ActionBean;

/**
 * Single-method callback that is handed an ActionBean.
 */
public interface DataCallback {

    void onDataReceived(ActionBean bean);

}
