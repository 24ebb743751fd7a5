/*
 * Reads and writes single values in the app's default SharedPreferences, with one static getter
 * and setter pair per type, plus removal of one key or of all keys. Each call looks the
 * preferences up again from the given context, so nothing is cached and no call order is needed.
 * Writes use commit, which saves synchronously and reports the outcome, so every setter and
 * remover returns false when the write fails or no preferences were obtained. Getters fall back to
 * the supplied default, or to null for strings, when the key is absent.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class SharedPrefsUtils {

    private SharedPrefsUtils() {
        //non-instantiable
    }

    /**
     * Returns null both when the key is absent and when no preferences were obtained, so callers
     * cannot tell the two cases apart.
     */
    public static String getStringPreference(Context context, String key) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            return prefs.getString(key, null);
        }
        return null;
    }

    /**
     * Clears every key of every type in the default preferences in one commit, and returns true
     * only when that commit succeeded.
     */
    public static boolean getStringPreferenceRemove(Context context) {

        boolean isApplied = false;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            isApplied = editor.commit();
        }
        return isApplied;
    }

    /**
     * Removes one key whatever type its value has, so a later getter returns its default for that
     * key.
     */
    public static boolean deleteParticularData(Context context, String key) {

        boolean isApplied = false;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            isApplied = editor.commit();
        }
        return isApplied;
    }

    public static boolean setStringPreference(Context context, String key,
                                              String value) {
        boolean isApplied = false;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A null or empty key skips the write and returns false; a null value is passed through,
        // and putString with null removes the key.
        if (prefs != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            isApplied = editor.commit();
        }
        return isApplied;
    }

    /**
     * @param context      context used to get the default shared preferences
     * @param key          key value
     * @param defaultValue default value that is returned if value is not set in shared preference.
     * @return float value
     */
    public static float getFloatPreference(Context context, String key,
                                           float defaultValue) {
        float value = defaultValue;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            // getFloat throws ClassCastException if the key holds a value of another type, so a
            // key must be read with the type it was written with; the same holds for the long, int
            // and boolean getters.
            value = prefs.getFloat(key, defaultValue);
        }
        return value;
    }

    public static boolean setFloatPreference(Context context, String key,
                                             float value) {
        boolean isApplied = false;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Unlike setStringPreference, no empty-key check is made here, so an empty key is written
        // like any other.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat(key, value);
            isApplied = editor.commit();
        }
        return isApplied;
    }

    public static long getLongPreference(Context context, String key,
                                         long defaultValue) {
        long value = defaultValue;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            value = prefs.getLong(key, defaultValue);
        }
        return value;
    }

    public static boolean setLongPreference(Context context, String key,
                                            long value) {
        boolean isApplied = false;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            isApplied = editor.commit();
        }
        return isApplied;
    }

    /**
     * Returns defaultValue when the key is missing; for example, getIntegerPreference(ctx,
     * "count", 0) gives 0 until setIntegerPreference has stored a value under "count".
     */
    public static int getIntegerPreference(Context context, String key,
                                           int defaultValue) {
        int value = defaultValue;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            value = prefs.getInt(key, defaultValue);
        }
        return value;
    }

    public static boolean setIntegerPreference(Context context, String key,
                                               int value) {
        boolean isApplied = false;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            isApplied = editor.commit();
        }
        return isApplied;
    }


    public static boolean getBooleanPreference(Context context, String key,
                                               boolean defaultValue) {
        boolean value = defaultValue;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            value = prefs.getBoolean(key, defaultValue);
        }
        return value;
    }


    /**
     * Saves through commit, so like the other setters it blocks the calling thread until the write
     * finishes and then returns its result.
     */
    public static boolean setBooleanPreference(Context context, String key,
                                               boolean value) {
        boolean isApplied = false;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            isApplied = editor.commit();
        }
        return isApplied;
    }

}
