/*
 * A contract for decoding parts of one image. init prepares the decoder for a Uri and returns a
 * Point, and decodeRegion returns a Bitmap for a source Rect at a sample size. isReady and recycle
 * report on and release the decoder.
 */
package com.sina.weibo.watch.foundation.image.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.IOException;

public interface RegionDecoder {

    @NonNull
    Point init(Context context, @NonNull Uri uri) throws PackageManager.NameNotFoundException, IOException;

    @NonNull
    Bitmap decodeRegion(@NonNull Rect sRect, int sampleSize);

    boolean isReady();

    void recycle();
}
