/*
 * Gson target for a server error body: the errmsg, errno, errurl, okbtntext, canclebtntext and
 * errTitle keys map onto string fields, and ExceptionHelper reads errmsg to decide whether to
 * throw.
 */
package com.sina.weibo.watch.foundation.network.exception;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * error message
 */

@Keep
public class ErrorMessage implements Serializable {

    private static final long serialVersionUID = -525848854943665995L;

    @SerializedName("errmsg")
    private String mErrorMsg;

    @SerializedName("errno")
    private String mErrorNo;

    /**
     * Only Gson sets the URL, button and title fields; this class has accessors just for the
     * message and the number.
     */
    @SerializedName("errurl")
    private String mErrorUrl;

    @SerializedName("okbtntext")
    private String mErrorOk;

    @SerializedName("canclebtntext")
    private String mErrorCancel;

    @SerializedName("errTitle")
    private String mErrorTitle;

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    public String getErrorNo() {
        return mErrorNo;
    }

    public void setErrorNo(String errorNo) {
        this.mErrorNo = errorNo;
    }
}
