/*
 * Wraps the share_data preferences file, the same file the cookie store uses, choosing the typed
 * put or get from the runtime class of the value or default.
 */
package com.soltelor.center.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * 删除某个键对应的值
     */
    public static void removePreference(Context con, String key) {
        SharedPreferences shares = con.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shares.edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * 保存数据
     */
    public static void putPreference(Context con, String key, Object value) {
        SharedPreferences shares = con.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shares.edit();

        // Each write commits synchronously. Types other than the five checked are stored as their
        // toString, so a Double 1.5 is saved as the string 1.5 and must be read back with a String
        // default.
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else
            edit.putString(key, value.toString());

        edit.commit();
    }

    /**
     * 获取值
     */
    public static Object getPreference(Context con, String key, Object defaultObject) {

        SharedPreferences shares = con.getSharedPreferences("share_data", Context.MODE_PRIVATE);

        // The default's class picks the getter, so it must match the stored type:
        // getPreference(con, key, 0) calls getInt, while a null or other default returns null
        // without reading.
        if (defaultObject instanceof String) {
            return shares.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return shares.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return shares.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return shares.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return shares.getLong(key, (Long) defaultObject);
        } else
            return null;
    }
}
