/*
 * Keeps the lock screen's user settings in the app's default shared preferences behind one shared
 * instance from getInstance. Each setter writes a single key and commits it straight away. Each
 * getter returns a built-in default when its key has never been written, so callers never need to
 * initialise values first.
 */
package com.mivolor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

public class Settings {
    private static Settings store;
    private SharedPreferences pref;
    /**
     * These strings are the stored key names; changing one leaves earlier saved values under the
     * old key, where the getters no longer find them.
     */
    private String PRE_No_THANKS = "is_false";
    private String PRE_APP_OPEN_COUNTER = "app_open_counter";
    private String PRE_DATE_COLOR = "date_color";
    private String PRE_Is_DATE = "is_date";
    private String PRE_TIME_COLOR = "time_color";
    private String PRE_Is_TIME = "is_time";
    private String PRE_Is_TIME_12FORMATE = "is_time_12formate";
    private String PRE_BG_RESOURCE_ID = "bg_resource_id";
    private String PRE_NAME = "name";
    private String PRE_NAMECOLOR = "name_color";
    private String PRE_Is_NAME = "is_name";
    private String PRE_PASSWORD = "password";
    private String PRE_PASSWORD_NUMBER = "password_number";
    private String PRE_IS_VOICE_LOCK = "is_voice_lock";
    private String PRE_IS_PINCODE_LOCK = "is_pincode_lock";
    private String PRE_PWD_SET = "pwd_set";

    /**
     * Only the preferences object is kept, not the context.
     */
    private Settings(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first call builds the instance from its context; every later call returns that same
     * object and ignores its argument.
     */
    public static Settings getInstance(Context context) {
        if (store == null)
            store = new Settings(context);
        return store;
    }

    public void setIsVoiceLock(boolean val) {
        // commit() writes to disk before returning; its boolean result is dropped here and in
        // every other setter.
        pref.edit().putBoolean(PRE_IS_VOICE_LOCK, val).commit();
    }

    public boolean getIsVoiceLock() {
        return pref.getBoolean(PRE_IS_VOICE_LOCK, false);
    }

    public void setIsPincodeLock(boolean val) {
        pref.edit().putBoolean(PRE_IS_PINCODE_LOCK, val).commit();
    }

    public boolean getIsPincodeLock() {
        return pref.getBoolean(PRE_IS_PINCODE_LOCK, false);
    }

    public boolean getIsPwdSet() {
        // False until setIsPwdSet(true) has been called.
        return pref.getBoolean(PRE_PWD_SET, false);
    }

    public void setIsPwdSet(boolean val) {
        pref.edit().putBoolean(PRE_PWD_SET, val).commit();
    }

    public void setNoThanks(boolean val) {
        pref.edit().putBoolean(PRE_No_THANKS, val).commit();
    }

    public boolean getNoThanks() {
        return pref.getBoolean(PRE_No_THANKS, false);
    }

    public void setAppOpenCounter(int val) {
        pref.edit().putInt(PRE_APP_OPEN_COUNTER, val).commit();
    }

    public int getAppOpenCounter() {
        // Starts at 1, so a fresh install reads 1 before any write.
        return pref.getInt(PRE_APP_OPEN_COUNTER, 1);
    }

    public void setBgResourceId(int val) {
        pref.edit().putInt(PRE_BG_RESOURCE_ID, val).commit();
    }

    public int getBgResourceId() {
        // The default is read from the first entry of Constant.img_backgrounds on each call, so
        // that array must hold at least one id.
        return pref.getInt(PRE_BG_RESOURCE_ID, Constant.img_backgrounds[0]);
    }

    public boolean getIsName() {
        // Name, date and time are shown by default; each of these toggles reads true until it is
        // set to false.
        return pref.getBoolean(PRE_Is_NAME, true);
    }

    public void setIsName(boolean val) {
        pref.edit().putBoolean(PRE_Is_NAME, val).commit();
    }

    public void setName(String val) {
        pref.edit().putString(PRE_NAME, val).commit();
    }

    public String getName() {
        return pref.getString(PRE_NAME, "Nova Apps");
    }

    public void setNameColor(int val) {
        pref.edit().putInt(PRE_NAMECOLOR, val).commit();
    }

    public int getNameColor() {
        // Name, date and time colours all default to Color.WHITE.
        return pref.getInt(PRE_NAMECOLOR, Color.WHITE);
    }

    public void setVoicePassword(String val) {
        pref.edit().putString(PRE_PASSWORD, val).commit();
    }

    public String getVoicePassword() {
        return pref.getString(PRE_PASSWORD, "");
    }

    public void setNumberPassword(String val) {
        pref.edit().putString(PRE_PASSWORD_NUMBER, val).commit();
    }

    public String getNumberPassword() {
        // Returns 1234 when no number password has been saved.
        return pref.getString(PRE_PASSWORD_NUMBER, "1234");
    }

    public boolean getIsDate() {
        return pref.getBoolean(PRE_Is_DATE, true);
    }

    public void setIsDate(boolean val) {
        pref.edit().putBoolean(PRE_Is_DATE, val).commit();
    }

    public void setDateColor(int val) {
        pref.edit().putInt(PRE_DATE_COLOR, val).commit();
    }

    public int getDateColor() {
        return pref.getInt(PRE_DATE_COLOR, Color.WHITE);
    }

    public boolean getIsTime() {
        return pref.getBoolean(PRE_Is_TIME, true);
    }

    public void setIsTime(boolean val) {
        pref.edit().putBoolean(PRE_Is_TIME, val).commit();
    }

    public void setTimeColor(int val) {
        pref.edit().putInt(PRE_TIME_COLOR, val).commit();
    }

    public int getTimeColor() {
        return pref.getInt(PRE_TIME_COLOR, Color.WHITE);
    }

    public boolean getIsTime12Formate() {
        // Defaults to true until set otherwise.
        return pref.getBoolean(PRE_Is_TIME_12FORMATE, true);
    }

    public void setIsTime12Formate(boolean val) {
        pref.edit().putBoolean(PRE_Is_TIME_12FORMATE, val).commit();
    }
}
