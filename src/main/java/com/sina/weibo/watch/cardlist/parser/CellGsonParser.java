/*
 * Gson adapter that hands each cell model's JSON to a CellFactory, which decides the concrete
 * model, and asks the same factory to build the JSON on the way out.
 */
package com.sina.weibo.watch.cardlist.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.sina.weibo.watch.cardlist.CellFactory;
import com.sina.weibo.watch.cardlist.core.model.CardModel;

import java.lang.reflect.Type;

public class CellGsonParser implements JsonDeserializer<CardModel>, JsonSerializer<CardModel>{

    private CellFactory mFactory;

    public CellGsonParser(CellFactory factory) {
        this.mFactory = factory;
    }

    @Override
    public CardModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();

        if (object == null) {
            throw new JsonParseException("Invalid JsonObject.");
        }

        // The factory receives the object re-serialized as a string, not the parsed tree.
        String jsonString = object.toString();

        return mFactory.parseCard(jsonString);
    }

    @Override
    public JsonElement serialize(CardModel src, Type typeOfSrc, JsonSerializationContext context) {
        // A null model is rejected with a JsonParseException rather than passed to the factory.
        if (src == null) {
            throw new JsonParseException("Invalid BaseCell.");
        }

        return mFactory.toJson(src);
    }
}
