/*
 * Flow snapshot model shared by the network loader, the cache and the database row mapping. parse
 * builds one from a server JSON response.
 */
package com.sina.weibo.watch.feed.flow.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.watch.cardlist.layout.Card;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FlowData implements Serializable {
    // region Fields.

    private static final long serialVersionUID = -7941339998281228950L;

    @NonNull
    public String id;
    public String sinceId;
    public int perSize;
    public String cards;
    public boolean isMergeable;

    /**
     * Neither serialized nor stored; the load tasks rebuild it from the cards string after each
     * load.
     */
    public transient List<Card> cardList;

    // endregion

    public static FlowData parse(String code) throws Exception {
        Log.d("Flow", "parseString: data = " + code);
        FlowData flowData = new FlowData();
        if (TextUtils.isEmpty(code)) {
            throw new Exception("data is empty.");
        }

        JSONObject jo = null;
        try {
            jo = new JSONObject(code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only printed; the resulting null object then becomes this generic
        // exception.
        if (jo == null) {
            throw new Exception("data is not json type.");
        }

        // Only id, sinceId and cards are filled, so perSize stays 0 and isMergeable stays false.
        // Missing keys give empty strings through optString, and a missing cards array leaves
        // cards null.
        flowData.id = jo.optString("id");
        flowData.sinceId = jo.optString("since_id");
        JSONArray ary = jo.optJSONArray("cards");
        if (ary != null) {
            flowData.cards = ary.toString();
        }
        return flowData;
    }

}
