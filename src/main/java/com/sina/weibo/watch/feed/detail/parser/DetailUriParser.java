/*
 * Turns a detail deep-link URI into a request description for DetailLoadTask. Only URIs with no
 * type, or with type=detail, and with a mid or mblogid parameter produce a request; every other
 * URI yields a DetailResponse whose fields stay null.
 */
package com.sina.weibo.watch.feed.detail.parser;

import android.net.Uri;
import android.text.TextUtils;

import com.sina.weibo.watch.feed.detail.model.DetailResponse;
import com.sina.weibo.watch.foundation.gson.GsonObject;

import org.json.JSONException;

import java.util.Set;

public final class DetailUriParser {
    public static DetailResponse parseUri(Uri uri) {
        DetailResponse response = new DetailResponse();
        String type = uri.getQueryParameter("type");
        if (TextUtils.isEmpty(type) || "detail".equals(type)) {
            // mid wins over mblogid when both are present, so ?mid=1&mblogid=2 gives id 1.
            String mblogId = uri.getQueryParameter("mid");
            if (TextUtils.isEmpty(mblogId)) {
                mblogId = uri.getQueryParameter("mblogid");
            }
            if (!TextUtils.isEmpty(mblogId)) {
                response.mblogId = mblogId;
                response.method = "get";
                response.apiPath = "statuses/show_details";
                response.params = new GsonObject();
                // If any put throws, the remaining puts are skipped, but method and apiPath are
                // already set.
                try {
                    response.params.put("is_mix", 1);
                    response.params.put("max_id", 0);
                    response.params.put("is_show_bulletin", 2);
                    response.params.put("trim_user", 0);
                    response.params.put("is_reload", 1);
                    response.params.put("wb_version", 3426);
                    response.params.put("is_encoded", 0);
                    response.params.put("ft", 0);
                    response.params.put("v_f", 2);
                    response.params.put("v_p", 49);
                    response.params.put("count", 20);
                    response.params.put("fetch_level", 0);
                    response.params.put("max_id_type", 0);

                    response.params.put("id", response.mblogId);

                    // Every query parameter, including type and mid, is put after the defaults and
                    // the id, as the string read from the URI.
                    addQueryParams(response.params, uri);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return response;
    }


    /**
     * Copies query parameters one by one; a JSONException stops the copy midway and is only
     * printed.
     */
    private static void addQueryParams(GsonObject params, Uri uri) {
        try {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (String queryParameterName :
                    queryParameterNames) {
                params.put(queryParameterName, uri.getQueryParameter(queryParameterName));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
