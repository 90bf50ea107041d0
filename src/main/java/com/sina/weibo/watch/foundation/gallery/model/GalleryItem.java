/*
 * Parcelable holder for one gallery entry: an original and a preview media description plus its
 * metadata. The constructor and writeToParcel must read and write the three fields in the same
 * order. Null fields round-trip as null through writeParcelable and readParcelable.
 */
package com.sina.weibo.watch.foundation.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryItem implements Parcelable {

    public MediaInfo original;
    public MediaInfo preview;
    public GalleryMeta meta;

    public GalleryItem(Parcel in) {
        // The reads mirror writeToParcel's order: original, preview, meta. Reordering either side
        // misassigns the fields.
        original = in.readParcelable(MediaInfo.class.getClassLoader());
        preview = in.readParcelable(MediaInfo.class.getClassLoader());
        meta = in.readParcelable(GalleryMeta.class.getClassLoader());
    }

    public GalleryItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(original, flags);
        dest.writeParcelable(preview, flags);
        dest.writeParcelable(meta, flags);
    }

    public static final Creator<GalleryItem> CREATOR = new Creator<GalleryItem>() {
        @Override
        public GalleryItem createFromParcel(Parcel in) {
            return new GalleryItem(in);
        }

        @Override
        public GalleryItem[] newArray(int size) {
            return new GalleryItem[size];
        }
    };
}
