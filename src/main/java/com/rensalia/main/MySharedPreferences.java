/*
 * Wraps the app's default SharedPreferences with typed get and put calls, plus two typed reads for
 * the background settings.
 */
package com.rensalia.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, shared by the wallpaper and its settings screen.
 */
public class MySharedPreferences {

	SharedPreferences mSharedPreferences;

	public MySharedPreferences(Context context) {
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String getString(String key, String def) {
		return mSharedPreferences.getString(key, def);
	}

	public int getInt(String key, int def) {
		return mSharedPreferences.getInt(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return mSharedPreferences.getBoolean(key, def);
	}

	public void putString(String key, String value) {
		// apply() updates memory at once and writes to disk in the background, so a read right
		// after sees the new value.
		mSharedPreferences.edit().putString(key, value).apply();
	}

	public void putInt(String key, int value) {
		mSharedPreferences.edit().putInt(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		mSharedPreferences.edit().putBoolean(key, value).apply();
	}

	public int getBG() {
		// Background 1, that is bg1.png, until one is picked.
		return getInt(Config.KEY_BG, 1);
	}

	public boolean getIsAutoScrollBackground() {
		// Auto-scroll is off until set.
		return getBoolean(Config.KEY_AUTOBG, false);
	}
}
