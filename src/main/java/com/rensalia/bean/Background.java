/*
 * Draws the chosen background as a sprite scaled to the camera height, kept between x = 0 and x =
 * -(width - camera width) so it covers the screen. With auto-scroll off, the home-screen offset
 * sets x. With it on, an update handler on the sprite slides it at SPEED and turns at each end.
 * changeBackgroundImage must run before change can move anything, since both work on mSprite.
 */
package com.rensalia.bean;

import com.rensalia.main.Config;
import com.rensalia.main.Constants;
import com.rensalia.main.MainActivity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * The chosen background, scaled to the camera height and drawn below everything; it follows the
 * home screen offset, or with auto-scroll on slides back and forth by itself.
 */
public class Background {
	// Auto-scroll pace in pixels per second.
	static final float SPEED = 20;

	MainActivity context;
	Sprite mSprite;
	boolean isAutoScroll;
	/**
	 * Last home-screen offset, stored even while auto-scroll ignores it, so turning auto-scroll
	 * off snaps back to it.
	 */
	float xOffset = 0;
	/**
	 * -1 starts the slide leftwards; it flips each time an end is reached.
	 */
	int direction = -1;

	public Background(MainActivity context) {
		this.context = context;
		isAutoScroll = context.getMySharedPreferences().getIsAutoScrollBackground();
	}

	public void changeBackgroundImage() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.getbgFolder());
		String name = "bg" + context.getMySharedPreferences().getBG() + ".png";
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(context.getTextureManager(), 1024, 1024);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, name, 0, 0);
		atlas.load();
		Sprite old = mSprite;
		final Sprite sprite = new Sprite(0, 0, region, context.getVertexBufferObjectManager());
		mSprite = sprite;
		// Keeps the aspect ratio: a 600x400 image on an 800-high camera becomes 1200 wide, so
		// getRange gives 1200 - 480 = 720.
		mSprite.setWidth(region.getWidth() * Config.CAMERA_HEIGHT / region.getHeight());
		mSprite.setHeight(Config.CAMERA_HEIGHT);
		// A swap keeps the old x, so the new picture starts where the old one was.
		mSprite.setX(old == null ? -xOffset * getRange() : old.getX());
		mSprite.setZIndex(-1);
		mSprite.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (isAutoScroll) {
					float x = sprite.getX() + direction * SPEED * pSecondsElapsed;
					// Example: range 720, x -715 and 0.5 s elapsed give -725, which is clamped to
					// -720, and the direction turns right.
					if (x <= -getRange() || x >= 0) {
						x = Math.max(-getRange(), Math.min(0, x));
						direction *= -1;
					}
					sprite.setX(x);
				}
			}

			@Override
			public void reset() {
			}
		});
		context.getmScene().attachChild(mSprite);
		if (old != null) {
			context.remove(old);
			old.getTextureRegion().getTexture().unload();
		}
		context.sortchildren();
	}

	float getRange() {
		return mSprite.getWidth() - Config.CAMERA_WIDTH;
	}

	public void change(float xOffset) {
		this.xOffset = xOffset;
		if (!isAutoScroll && mSprite != null) {
			mSprite.setX(-xOffset * getRange());
		}
	}

	public void setIsAutoScroll(boolean isAutoScroll) {
		this.isAutoScroll = isAutoScroll;
		change(xOffset);
	}
}
