package com.rensalia.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.rensalia.bean.StickerTemp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Screen size and scale shared by the wallpaper, preference keys, and the default sticker set.
 */
public class Config {

	// A 480x800 design until MainActivity reads the display.
	public static float CAMERA_WIDTH = 480;
	/**
	 * These are overwritten at start; all layout reads them at use time, not once.
	 */
	public static float CAMERA_HEIGHT = 800;
	public static float SCALEW = 1;
	public static float SCALEH = 1;

	public static final String KEY_NUMBER = "KEY_NUMBER";
	public static final String KEY_SIZE = "KEY_SIZE";
	public static final String KEY_SPEED = "KEY_SPEED";
	public static final String KEY_AUTOBG = "KEY_AUTOBG";
	public static final String KEY_OBJMAINNAME = "KEY_OBJMAINNAME";
	public static final String KEY_BG = "KEY_BG";

	private static final Random random = new Random();

	/**
	 * A whole number from min to max, both included.
	 */
	public static int getRandomIndex(float min, float max) {
		// Rounding min up and max down keeps the result inside fractional bounds, so -1.5 to 1.5
		// gives -1 to 1.
		int low = (int) Math.ceil(min);
		// This needs floor(max) >= ceil(min); otherwise nextInt gets a bound of zero or less and
		// throws.
		return low + random.nextInt((int) Math.floor(max) - low + 1);
	}

	public static void nextActivity(Activity from, boolean finish, Class<?> to) {
		from.startActivity(new Intent(from, to));
		if (finish) {
			from.finish();
		}
	}

	public static Drawable getDrawableFromAssets(Context context, String path) {
		// The stream is closed either way. A missing asset gives null.
		try (InputStream in = context.getAssets().open(path)) {
			return Drawable.createFromStream(in, null);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The default stickers: st1.png to st6.png, with animations 6, 5, 7, 9, 10 and 12.
	 */
	public List<StickerTemp> getListObject() {
		// Index i pairs st(i+1).png with animations[i].
		int[] animations = { 6, 5, 7, 9, 10, 12 };
		List<StickerTemp> list = new ArrayList<StickerTemp>();
		for (int i = 0; i < animations.length; i++) {
			StickerTemp temp = new StickerTemp();
			temp.setName("st" + (i + 1) + ".png");
			temp.setTYPE_ANIMATION(animations[i]);
			list.add(temp);
		}
		return list;
	}
}
