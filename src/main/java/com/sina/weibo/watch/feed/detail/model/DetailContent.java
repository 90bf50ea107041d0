/*
 * Holds detail cards as raw JSON text plus a parsed list that Gson skips.
 */
package com.sina.weibo.watch.feed.detail.model;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.cardlist.layout.Card;

import java.util.List;

public class DetailContent {
    @SerializedName("cards")
    public String cardsJson;

    public transient List<Card> cards;
}
