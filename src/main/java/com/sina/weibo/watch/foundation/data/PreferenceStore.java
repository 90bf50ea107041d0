/*
 * Base for typed SharedPreferences stores. A subclass supplies the preferences object and reads
 * through getString and getInt. Writes go through put, which dispatches on the runtime type of the
 * value and commits each change synchronously.
 */
package com.sina.weibo.watch.foundation.data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.watch.foundation.context.AppContext;

public abstract class PreferenceStore {
    protected AppContext environment;

    private SharedPreferences preferences;

    public PreferenceStore(AppContext environment) {
        this.environment = environment;
        // The abstract method runs during this constructor, before the subclass's own field
        // initializers. An implementation may use environment, which is already set, but not its
        // own fields.
        preferences = getSharedPreferences();
    }

    protected abstract SharedPreferences getSharedPreferences();

    private void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    protected String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    protected int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    private void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    private void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Empty or null strings are skipped and leave any stored value in place. A null value of any
     * other kind matches no branch and throws. Float, Long and Boolean are written, but this class
     * has no getters for them.
     */
    protected void put(String key, Object value) {
        if (value instanceof String) {
            String content = (String) value;
            if (!TextUtils.isEmpty(content)) {
                putString(key, content);
            }
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            throw new UnsupportedOperationException("The value type unsupported! " + value);
        }
    }
}
