/*
 * Parcelable description of one media file: its URL, pixel size and media kind. The kind is
 * derived whenever setUrl runs. It is not stored by any other setter, and no getter exposes it.
 * Parceling writes the kind as its enum ordinal, then the URL, width and height.
 */
package com.sina.weibo.watch.foundation.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MediaInfo implements Parcelable {

    enum MediaType {
        GIF,
        PIC,
        VIDEO,
        NONE
    }

    private String mUrl;

    private int mWidth;

    private int mHeight;

    private MediaType type;

    public String getUrl() {
        return mUrl;
    }

    /**
     * The kind depends only on the URL ending: "a.gif" gives GIF, "a.jpg" gives PIC, and null or
     * empty gives NONE. VIDEO is never chosen here.
     */
    public void setUrl(String url) {
        mUrl = url;
        if (!TextUtils.isEmpty(mUrl)) {
            if (mUrl.endsWith("gif")) {
                type = MediaType.GIF;
            } else {
                type = MediaType.PIC;
            }
        } else {
            type = MediaType.NONE;
        }
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public MediaInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ordinals are written, so MediaType constants must stay in the same order on both sides.
        // A type still null, as after the no-argument constructor, is written as -1.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.mUrl);
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
    }

    protected MediaInfo(Parcel in) {
        int tmpType = in.readInt();
        // -1 restores null. Any other value indexes MediaType.values(), for example 0 gives GIF.
        this.type = tmpType == -1 ? null : MediaType.values()[tmpType];
        this.mUrl = in.readString();
        this.mWidth = in.readInt();
        this.mHeight = in.readInt();
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel source) {
            return new MediaInfo(source);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
