/*
 * Gallery metadata holding an item id and a free-form extras object. SerializedName maps the JSON
 * keys "id" and "extras". Across a Parcel, extras travels as its string form and is rebuilt by
 * parsing.
 */
package com.sina.weibo.watch.foundation.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.foundation.gson.GsonObject;

import org.json.JSONException;

public class GalleryMeta implements Parcelable {

    @SerializedName(value = "id")
    public String itemId;

    @SerializedName(value = "extras")
    public GsonObject extras;

    protected GalleryMeta(Parcel in) {
        itemId = in.readString();
        String json = in.readString();
        // A null or empty string means extras was null when written. A parse failure also leaves
        // extras null, with the error only printed.
        if (!TextUtils.isEmpty(json)) {
            try {
                extras = new GsonObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(extras == null ? null : extras.toString());
    }

    public static final Creator<GalleryMeta> CREATOR = new Creator<GalleryMeta>() {
        @Override
        public GalleryMeta createFromParcel(Parcel in) {
            return new GalleryMeta(in);
        }

        @Override
        public GalleryMeta[] newArray(int size) {
            return new GalleryMeta[size];
        }
    };
}
