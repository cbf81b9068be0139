/*
 * Derives screen-dependent sizes, counts and folders from Config.CAMERA_WIDTH and holds preference
 * limits and defaults.
 */
package com.rensalia.main;

import android.util.Log;

public class Constants {

	public static final int size_max = 20;
	public static final int speed_max = 20;
	public static final int size_def = 10;
	public static final int speed_def = 10;
	public static final int num_max = 30;
	public static final int num_def = 10;

	public static final int bgnum = 19;

	public static final int witem = 58;
	public static final int hitem = 58;

	/**
	 * Width over 20 up to 480, over 22 up to 800, over 25 up to 1600, over 33 up to 10000, and
	 * over 20 above that; e.g. 1080 gives 43.
	 */
	public static int sizeObject() {
		int w = (int) (Config.CAMERA_WIDTH / 20f);

		if (Config.CAMERA_WIDTH <= 320) {
			w = (int) (Config.CAMERA_WIDTH / 20f);
		} else if (Config.CAMERA_WIDTH <= 480) {
			w = (int) (Config.CAMERA_WIDTH / 20f);
		} else if (Config.CAMERA_WIDTH <= 800) {
			w = (int) (Config.CAMERA_WIDTH / 22f);
		} else if (Config.CAMERA_WIDTH <= 1200) {
			w = (int) (Config.CAMERA_WIDTH / 25f);
		} else if (Config.CAMERA_WIDTH <= 1600) {
			w = (int) (Config.CAMERA_WIDTH / 25f);
		} else if (Config.CAMERA_WIDTH <= 10000) {
			w = (int) (Config.CAMERA_WIDTH / 33f);
		}

		return w;

	}

	/**
	 * Returns 12 up to width 320, 20 up to 480, 25 up to 800 and 30 otherwise, logging the width
	 * on each call.
	 */
	public static int numObject() {
		int numObj = 30;
		if (Config.CAMERA_WIDTH <= 320) {
			numObj = (int) (90 / 7f);
		} else if (Config.CAMERA_WIDTH <= 480) {
			numObj = (int) (120 / 6f);
		} else if (Config.CAMERA_WIDTH <= 800) {
			numObj = (int) (150 / 6f);
		}
		Log.e("", "CAMERA_WIDTH :" + Config.CAMERA_WIDTH);
		return numObj;
	}

	public static String getbgFolder() {
		String folderbg = "bg/";
		if (Config.CAMERA_WIDTH <= 320) {
			folderbg = "bglow/";
		}
		return folderbg;
	}

	/**
	 * Random scale for Item.reset, whose speed cases cover 4 to 10.
	 */
	public static int getScale() {
		return Config.getRandomIndex(4, 10);
	}
}
