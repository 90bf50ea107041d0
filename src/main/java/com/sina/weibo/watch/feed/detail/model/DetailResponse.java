/*
 * Parses a detail API reply into a DetailResponse whose content holds the cards array as JSON
 * text. The same type also carries the request description (method, API path, params, mblog id)
 * that DetailUriParser fills in and DetailLoadTask sends.
 */
package com.sina.weibo.watch.feed.detail.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.foundation.gson.GsonObject;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailResponse implements Serializable {
    private static final long serialVersionUID = 6531335083918122080L;
    @SerializedName("content")
    public DetailContent content;
    // request params
    public String method; // get or post
    public String apiPath;
    public GsonObject params;
    public String mblogId;


    /**
     * Throws for null, empty or non-JSON input. Otherwise content is always non-null, and
     * cardsJson stays null unless a content.cards array is present; for example
     * {"content":{"cards":[{}]}} gives "[{}]".
     */
    public static DetailResponse parseFromString(String data) throws Exception {
        Log.d("Detail", "parseFromString: data = " + data);
        DetailResponse detailResponse = new DetailResponse();
        if (TextUtils.isEmpty(data)) {
            throw new Exception("data is empty");
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            throw new Exception("data is not json type.");
        }

        detailResponse.content = new DetailContent();

        JSONObject contentObject = jsonObject.optJSONObject("content");
        if (contentObject != null) {
            JSONArray cardsArray = contentObject.optJSONArray("cards");
            if (cardsArray != null) {
                detailResponse.content.cardsJson = cardsArray.toString();
            }
        }

        return detailResponse;
    }
}
