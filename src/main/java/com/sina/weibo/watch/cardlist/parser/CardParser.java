package com.sina.weibo.watch.cardlist.parser;

import com.sina.weibo.watch.cardlist.layout.Card;

import java.util.List;

/**
 * Turns a JSON string into a list of cards.
 */
public interface CardParser {

    List<Card> parseCards(String jsonString);
}
