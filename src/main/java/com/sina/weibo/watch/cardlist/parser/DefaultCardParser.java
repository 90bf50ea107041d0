/*
 * Parses a JSON array of cards into a list, building its Gson lazily on the first non-empty input.
 */
package com.sina.weibo.watch.cardlist.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sina.weibo.watch.cardlist.CellFactory;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.cardlist.core.model.CardModel;

import java.util.Collections;
import java.util.List;

public class DefaultCardParser implements CardParser {

    private CellFactory mFactory;

    private Gson mGson;

    public DefaultCardParser(CellFactory factory) {
        this.mFactory = factory;
    }

    private void initGson() {
        GsonBuilder builder = new GsonBuilder();

        // One CellGsonParser serves both the card adapter's inner Gson and this top-level Gson, so
        // CardModel values at either level go through the same factory.
        CellGsonParser cellGsonParser = new CellGsonParser(mFactory);
        CardGsonParser cardGsonParser = new CardGsonParser(cellGsonParser);
        builder.registerTypeAdapter(Card.class, cardGsonParser);
        builder.registerTypeAdapter(CardModel.class, cellGsonParser);

        mGson = builder.create();
    }

    @Override
    public List<Card> parseCards(String jsonString) {
        // Null or empty input returns an immutable empty list without touching Gson.
        if (TextUtils.isEmpty(jsonString)) {
            return Collections.emptyList();
        }

        if (mGson == null) {
            initGson();
        }

        // The TypeToken keeps the element type, so each array entry goes through CardGsonParser.
        return mGson.fromJson(jsonString, new TypeToken<List<Card>>(){}.getType());
    }
}
