/*
 * A contract for decoding the whole image behind a Uri into a Bitmap. It may fail with
 * NameNotFoundException or IOException, and its annotation says it never returns null.
 */
package com.sina.weibo.watch.foundation.image.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.IOException;

public interface BitmapDecoder {
    @NonNull
    Bitmap decode(Context context, @NonNull Uri uri) throws PackageManager.NameNotFoundException, IOException;

}
