/*
 * Action for the JSON type "link" that opens the detail screen, passing its scheme string as the
 * intent's data URI.
 */
package com.sina.weibo.watch.foundation.operation.action;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.foundation.context.ActivityContext;

public class LinkAction extends BaseAction {

    @SerializedName("scheme")
    public String scheme;

    private static final String DETAIL_CLASS = "com.sina.weibo.watch.feed.detail.DetailActivity";

    @Override
    public void execute(ActivityContext host) {
        Log.d("Action", "action:link] -> scheme:" + scheme);
        Class subClass = null;
        try {
            // Loading the class by name keeps this package free of a compile-time reference to the
            // feed detail activity.
            subClass = Class.forName(DETAIL_CLASS);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(host.getActivity(),subClass);
        intent.setData(Uri.parse(scheme));
        host.getActivity().startActivity(intent);
    }
}
