/*
 * Serializable model that VerificationCodeTask gets back from the send-code request; @Keep keeps
 * it through code shrinking, and RequestBinding names GsonParser.
 */
package com.sina.weibo.watch.account.model;

import android.support.annotation.Keep;

import com.sina.weibo.watch.foundation.annotation.RequestBinding;
import com.sina.weibo.watch.foundation.network.GsonParser;

import java.io.Serializable;

@RequestBinding(GsonParser.class)
@Keep
public class Account implements Serializable {
    private static final long serialVersionUID = 297536313289313638L;

    private String mCfrom;
}
