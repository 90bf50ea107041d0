/*
 * Serializable account bean holding uid, aid, gsid, type and state, with plain getters and
 * setters. @RequestBinding ties it to GsonParser for the login replies. @Keep keeps the class and
 * its members through code shrinking. The class is also the model of an account_data row, so field
 * changes affect both the stored data and the parsed replies.
 */
package com.sina.weibo.watch.foundation.user;

import android.support.annotation.Keep;

import com.sina.weibo.watch.foundation.annotation.RequestBinding;
import com.sina.weibo.watch.foundation.network.GsonParser;

import java.io.Serializable;

/**
 * The signed-in (or visitor) account: one row of the account_data table, and the reply of the
 * login requests.
 */
@RequestBinding(GsonParser.class)
@Keep
public class User implements Serializable {

    /**
     * A string, not a number; AccountTest looks up the account_data row by this value.
     */
    private String uid;

    private String aid;

    private String gsid;

    /**
     * After a code login, AccountTest expects the saved row to hold type 0 and state 1.
     */
    private int type;

    private int state;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getGsid() {
        return gsid;
    }

    public void setGsid(String gsid) {
        this.gsid = gsid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
