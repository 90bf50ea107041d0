/*
 * Turns a successful response whose message is an error JSON into a thrown ServerErrorException;
 * the checked exception leaves checkException undeclared by way of sneakyThrow.
 */
package com.sina.weibo.watch.foundation.network.exception;

import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.watch.foundation.device2.GsonHelper;
import com.sina.weibo.watch.foundation.network.NetResponse;

public final class ExceptionHelper {

    public static void checkException(NetResponse response) {
        Exception checkException = null;
        if (response.isSuccessful()) {
            String errorJson = response.message();
            Log.d("ExceptionHelper", "checkException: errorJson = " + errorJson);
            ErrorMessage errorMessage;
            // The && order parses only a non-empty string and reads errmsg only from a non-null
            // result; an empty errmsg, a null parse result or an unsuccessful response throws
            // nothing.
            if (!TextUtils.isEmpty(errorJson)
                    && (errorMessage = GsonHelper.fromJson(errorJson, ErrorMessage.class)) != null
                    && !TextUtils.isEmpty(errorMessage.getErrorMsg())) {
                Log.d("ExceptionHelper", "checkException: enter");
                checkException = new ServerErrorException(errorMessage.getErrorMsg());
            }
        }
        if (checkException != null) {
            // the checked exception is thrown as it is, without being declared
            throw ExceptionHelper.<RuntimeException>sneakyThrow(checkException);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
