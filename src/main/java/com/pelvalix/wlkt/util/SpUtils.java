/*
 * Thin typed wrappers over SharedPreferences. Every method opens the named file in private mode;
 * each save method writes one key, and clearPreferences empties a file. The getters return their
 * last argument as the default when the key is absent. Writes go through apply, so they are
 * visible to reads at once while the disk write happens in the background.
 */
package com.pelvalix.wlkt.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    /**
     * Several saves in a row each open their own editor and apply separately.
     */
    public static void saveString(Context context, String file, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * value is the default, returned when key is missing; a key stored with another type throws
     * ClassCastException.
     */
    public static String getString2(Context context, String file, String key, String value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, value);
    }

    public static void saveBoolean(Context context, String file, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * As in getString2, the last argument is only a default.
     */
    public static boolean getBoolean2(Context context, String file, String key, boolean value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, value);
    }

    public static void saveLong(Context context, String file, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong2(Context context, String file, String key, long value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, value);
    }

    public static void saveInt(Context context, String file, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt2(Context context, String file, String key, int value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, value);
    }

    /**
     * Removes every key in file, not just those written through this class.
     */
    public static void clearPreferences(Context context, String file){
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
