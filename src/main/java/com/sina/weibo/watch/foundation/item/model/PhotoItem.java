/*
 * A Gson-mapped photo that carries three ImageInfo variants (original, thumbnail and bmiddle) and
 * a GalleryMeta. It is Parcelable, so each nested object goes through its own Parcelable code.
 */
package com.sina.weibo.watch.foundation.item.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sina.weibo.watch.foundation.gallery.model.GalleryMeta;

public class PhotoItem implements Parcelable {
    @SerializedName("original")
    public ImageInfo original;
    @SerializedName("thumbnail")
    public ImageInfo thumbnail;
    @SerializedName("bmiddle")
    public ImageInfo bmiddle;
    @SerializedName("item_data")
    public GalleryMeta itemData;

    /**
     * The read order must match writeToParcel. Each nested object is read with its own class's
     * loader, so its CREATOR can be found.
     */
    protected PhotoItem(Parcel in) {
        original = in.readParcelable(ImageInfo.class.getClassLoader());
        thumbnail = in.readParcelable(ImageInfo.class.getClassLoader());
        bmiddle = in.readParcelable(ImageInfo.class.getClassLoader());
        itemData = in.readParcelable(GalleryMeta.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null marker for a null field, and readParcelable gives back
        // null for it, so any variant may be missing. GalleryMeta must be Parcelable for this call
        // to compile.
        dest.writeParcelable(original, flags);
        dest.writeParcelable(thumbnail, flags);
        dest.writeParcelable(bmiddle, flags);
        dest.writeParcelable(itemData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
