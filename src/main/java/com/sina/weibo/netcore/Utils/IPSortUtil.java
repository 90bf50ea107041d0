/*
 * Holds a WeiboNetCore reference and offers nothing beyond its constructor.
 */
package com.sina.weibo.netcore.Utils;

import com.sina.weibo.netcore.WeiboNetCore;

/**
 * Would order long-link addresses by their speed; with no long link there is nothing to order.
 */
public class IPSortUtil {
    private final WeiboNetCore netCore;

    public IPSortUtil(WeiboNetCore netCore) {
        this.netCore = netCore;
    }
}
