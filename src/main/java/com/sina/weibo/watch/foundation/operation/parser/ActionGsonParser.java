/*
 * Maps action JSON to concrete Action subclasses and back, choosing the class from the "type"
 * string: click, link, follow or like. Deserializing parses the whole object again as the chosen
 * subclass; serializing writes the object as the class named by its type field. Both return null
 * for a missing or unknown type instead of failing.
 */
package com.sina.weibo.watch.foundation.operation.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.sina.weibo.watch.foundation.device2.GsonHelper;
import com.sina.weibo.watch.foundation.operation.action.Action;
import com.sina.weibo.watch.foundation.operation.action.ClickAction;
import com.sina.weibo.watch.foundation.operation.action.FollowAction;
import com.sina.weibo.watch.foundation.operation.action.LikeAction;
import com.sina.weibo.watch.foundation.operation.action.LinkAction;

import java.lang.reflect.Type;

/**
 * convert action json to Action Object.
 */

public class ActionGsonParser implements JsonDeserializer<Action>, JsonSerializer<Action> {

    @Override
    public Action deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject == null) {
            throw new JsonParseException("Invalid JsonObject");
        }
        JsonElement typeJsonElement = jsonObject.get("type");
        // An object without a type key, e.g. {"scheme":"x"}, becomes a null action.
        if (typeJsonElement == null) {
            return null;
        }

        Action action = null;
        String type = typeJsonElement.getAsString();
        // The full object, type included, is parsed again, so {"type":"link","scheme":"s"} yields
        // a LinkAction with type "link" and scheme "s".
        String jsonString = jsonObject.toString();
        if ("click".equals(type)) {
            action = GsonHelper.getGson().fromJson(jsonString, ClickAction.class);
        } else if ("link".equals(type)) {
            action = GsonHelper.getGson().fromJson(jsonString, LinkAction.class);
        } else if ("follow".equals(type)) {
            action = GsonHelper.getGson().fromJson(jsonString, FollowAction.class);
        } else if ("like".equals(type)) {
            action = GsonHelper.getGson().fromJson(jsonString, LikeAction.class);
        } else {
            // Any other type, e.g. "share", also yields null.
            return null;
        }

        return action;
    }

    @Override
    public JsonElement serialize(Action src, Type typeOfSrc, JsonSerializationContext context) {
        // The type field, not the runtime class, picks the class used for output; a null type
        // falls through to the last branch and returns null.
        String type = src.type;
        if ("click".equals(type)) {
            return GsonHelper.getGson().toJsonTree(src, ClickAction.class);
        } else if ("link".equals(type)) {
            return GsonHelper.getGson().toJsonTree(src, LinkAction.class);
        } else if ("follow".equals(type)) {
            return GsonHelper.getGson().toJsonTree(src, FollowAction.class);
        } else if ("like".equals(type)) {
            return GsonHelper.getGson().toJsonTree(src, LikeAction.class);
        } else {
            return null;
        }
    }
}
