/*
 * JSONObject subclass marked with @JsonAdapter, so Gson reads and writes every field of this type
 * through ExtraJSONGsonParser instead of reflecting over it. That lets arbitrary nested JSON be
 * held without a matching Java class.
 */
package com.sina.weibo.watch.foundation.gson;

import com.google.gson.annotations.JsonAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject that Gson reads and writes through ExtraJSONGsonParser, so a field of this type
 * keeps the whole JSON object it was given.
 */
@JsonAdapter(ExtraJSONGsonParser.class)
public class GsonObject extends JSONObject {

    public GsonObject() {
        super();
    }

    /**
     * Throws JSONException when the string is not a valid JSON object, as the org.json constructor
     * does.
     */
    public GsonObject(String json) throws JSONException {
        super(json);
    }
}
