/*
 * Stand-in for Google Play services (not the real library): the Wearable data layer within one
 * process, so that the phone side and the watch side of this app can run together. See README.
 */
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

/** Typed values under keys; a missing key reads as 0 or false. */
public class DataMap {
    private final Map<String, Object> mValues = new HashMap<>();

    DataMap copy() {
        DataMap result = new DataMap();
        result.mValues.putAll(mValues);
        return result;
    }

    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    public void putLong(String key, long value) {
        mValues.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    public int getInt(String key) {
        Object value = mValues.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public boolean getBoolean(String key) {
        Object value = mValues.get(key);
        return value instanceof Boolean ? (Boolean) value : false;
    }
}
