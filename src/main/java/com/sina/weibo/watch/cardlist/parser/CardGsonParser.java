/*
 * Gson adapter that picks the concrete Card class from a numeric code in both directions. It holds
 * its own Gson that knows only the cell adapter, so a card's own fields are mapped by reflection
 * onto SimpleCard or CardGroup while nested cell models go through CellGsonParser.
 */
package com.sina.weibo.watch.cardlist.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.sina.weibo.watch.cardlist.layout.Card;
import com.sina.weibo.watch.cardlist.layout.CardGroup;
import com.sina.weibo.watch.cardlist.layout.SimpleCard;
import com.sina.weibo.watch.cardlist.core.model.CardModel;

import java.lang.reflect.Type;

public class CardGsonParser implements JsonDeserializer<Card>, JsonSerializer<Card> {

    private Gson mGson;

    public CardGsonParser(CellGsonParser parser) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(CardModel.class, parser);
        mGson = builder.create();
    }



    @Override
    public Card deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object;
        try {
            // A non-object element throws from getAsJsonObject; that error is rewrapped as a
            // JsonParseException.
            object = json.getAsJsonObject();
        } catch (Exception e) {
            throw new JsonParseException(e);
        }
        if (object == null) {
            throw new JsonParseException("Invalid JsonObject.");
        }
        Card obj = null;

        // The "type" member must exist and be numeric; any value other than 0 or 1 leaves obj
        // null, so that card comes back as null.
        int type = object.get("type").getAsInt();
        // The object is turned back into text and parsed again by the inner Gson against the
        // chosen class.
        String jsonObject = object.toString();
        // 0: simple card, 1: card group
        switch (type) {
            case 0:
                obj = mGson.fromJson(jsonObject, SimpleCard.class);
                break;
            case 1:
                obj = mGson.fromJson(jsonObject, CardGroup.class);
                break;
        }

        return obj;
    }

    @Override
    public JsonElement serialize(Card src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement ele = null;

        // Uses the same codes as deserialize, read from getLayoutType; any other code yields a
        // null element.
        switch (src.getLayoutType()) {
            case 0: {
                ele = mGson.toJsonTree(src, SimpleCard.class);
                break;
            }
            case 1: {
                ele = mGson.toJsonTree(src, CardGroup.class);
                break;
            }
        }

        return ele;
    }


}
