/*
 * Wraps a private SharedPreferences file named xt_config as a string key-value store. A read of an
 * absent key returns an empty string, not null. Writes and removals use apply, so memory changes
 * at once and the disk write happens later.
 */
package com.cylanex.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的配置（账号、密码、自动登录 token）
 */
public class ConfigUtils {
    private final SharedPreferences preferences;

    public ConfigUtils(Context context) {
        preferences = context.getSharedPreferences("xt_config", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
