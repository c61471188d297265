/*
 * Reads and writes int values by key in the app's private preference file named
 * Constants.PREF_NAME.
 */
package com.dornevia.idealmother;

import android.content.Context;
import android.content.SharedPreferences;

public class ReadWriteManagerInPrefference {

    private SharedPreferences preferences;

    public ReadWriteManagerInPrefference(Context context) {
        preferences = context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
    }

    // An unset key reads 0
    public int readIntegerFromPrefference(String key) {
        return preferences.getInt(key, 0);
    }

    public void writeIntergerIntoPrefference(int value, String key) {
        // commit() writes before returning, so the next read already sees the value.
        preferences.edit().putInt(key, value).commit();
    }
}
