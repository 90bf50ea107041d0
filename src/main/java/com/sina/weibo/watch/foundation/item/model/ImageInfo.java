/*
 * A Gson-mapped description of one image: its url, its size and two extra fields. It is also
 * Parcelable, so it can be passed inside a Parcel, for example as part of PhotoItem.
 */
package com.sina.weibo.watch.foundation.item.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageInfo implements Parcelable {
    @SerializedName("url")
    public String url;
    /**
     * Width and height are kept as strings; ImageItemView turns them into ints with
     * Integer.parseInt, so they must hold plain integers.
     */
    @SerializedName("width")
    public String width;
    @SerializedName("height")
    public String height;
    @SerializedName("cut_type")
    public int cutType;
    /**
     * The JSON key "type" is read into a boolean.
     */
    @SerializedName("type")
    public boolean typeFlag;

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one order without
     * the other would scramble every value.
     */
    protected ImageInfo(Parcel in) {
        url = in.readString();
        width = in.readString();
        height = in.readString();
        cutType = in.readInt();
        // Parcel has no boolean writer here, so the flag travels as a byte: 1 for true, 0 for
        // false.
        typeFlag = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeInt(cutType);
        dest.writeByte((byte) (typeFlag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
