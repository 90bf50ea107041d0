/*
 * Gets the parsed cards from a detail response. It returns null, never an empty list, when the
 * response, its content or its cards are null, or when the list is empty.
 */
package com.sina.weibo.watch.feed.detail.util;

import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.feed.detail.model.DetailContent;
import com.sina.weibo.watch.feed.detail.model.DetailResponse;

import java.util.List;

public class DetailCards {
    public static List<Card> extractCards(DetailResponse response) {
        if (response == null) {
            return null;
        }
        DetailContent content = response.content;
        if (content == null) {
            return null;
        }
        if (content.cards == null || content.cards.size() <= 0) {
            return null;
        }
        return content.cards;
    }
}
