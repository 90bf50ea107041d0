/*
 * A Gson adapter that converts between JSON objects and GsonObject by going through their text
 * form. On read, the incoming element is turned back into a JSON string and given to the
 * GsonObject constructor. On write, the GsonObject's toString output is parsed again into a
 * JsonObject.
 */
package com.sina.weibo.watch.foundation.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ExtraJSONGsonParser implements JsonDeserializer<GsonObject>, JsonSerializer<GsonObject> {
    @Override
    public GsonObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsJsonObject throws IllegalStateException when the element is an array, a primitive
        // or JSON null, so only object input gets past this line.
        JsonObject object = json.getAsJsonObject();

        if (object == null) {
            throw new JsonParseException("Invalid JsonObject.");
        }

        String jsonStr = object.toString();

        // Any failure from the GsonObject constructor, including Errors, is wrapped in a
        // JsonParseException so that Gson reports it as a parse failure.
        try {
            return new GsonObject(jsonStr);
        } catch (Throwable t) {
            throw new JsonParseException(t);
        }
    }

    @Override
    public JsonElement serialize(GsonObject src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            throw new JsonParseException("Invalid ExtraJSONObject.");
        }

        // toString must produce the text of a JSON object; otherwise parsing or getAsJsonObject
        // throws.
        return new JsonParser().parse(src.toString()).getAsJsonObject();
    }
}
