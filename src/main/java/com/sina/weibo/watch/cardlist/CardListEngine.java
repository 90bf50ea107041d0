/*
 * A card parser that can also be asked to load more items.
 */
package com.sina.weibo.watch.cardlist;

import com.sina.weibo.watch.cardlist.parser.CardParser;

public interface CardListEngine extends CardParser  {
    void onLoadMore();
}
