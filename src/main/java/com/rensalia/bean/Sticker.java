/*
 * Holds one sticker image and every sprite made from it, each paired by index with a random
 * resting point on screen. load must come first, because addAndDelete builds sprites from the
 * loaded region. Each setter stores its value and re-applies everything to every sprite. That
 * returns the sprite home and recolours it, and once checkAll has run it starts a looping
 * animation. deleteAll removes the sprites and switches animation off for any added later.
 */
package com.rensalia.bean;

import com.rensalia.main.Config;
import com.rensalia.main.Constants;
import com.rensalia.main.MainActivity;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * One sticker image and its sprites on the wallpaper, drawn above the fireflies; colour, alpha and
 * animation apply at once to every sprite.
 */
public class Sticker {
	MainActivity context;
	String name;
	int animation;
	/**
	 * Colour channels from 0 to 255, divided by 255 when applied.
	 */
	int R = 255;
	int G = 255;
	int B = 255;
	float alpha = 1;
	boolean randomColor = false;
	// The count saved in data.obj, placed when the wallpaper starts.
	int num = 0;
	/**
	 * Off until checkAll runs; while off, apply sets colour and place but registers no animation.
	 */
	boolean checkAll = false;
	TextureRegion mTextureRegion;
	ArrayList<Sprite> listSprite = new ArrayList<Sprite>();
	// Each sprite's resting place, which its animation starts from and returns to.
	ArrayList<PointF> listHome = new ArrayList<PointF>();

	public Sticker(MainActivity context, String name, int animation) {
		this.context = context;
		this.name = name;
		this.animation = animation;
	}

	public void load() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("item/");
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(context.getTextureManager(), Constants.witem,
				Constants.hitem);
		mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context, name, 0, 0);
		mBitmapTextureAtlas.load();
	}

	public boolean isLoaded() {
		return mTextureRegion != null;
	}

	/**
	 * n > 0 puts n sprites at random places on the screen; n < 0 takes that many away.
	 */
	public void addAndDelete(int n) {
		for (; n > 0; n--) {
			Sprite mSprite = new Sprite(0, 0, mTextureRegion, context.getVertexBufferObjectManager());
			// A whole-number point that keeps the sprite inside the camera: with a 480-wide camera
			// and a 64-wide sprite, x is from 0 to 416.
			PointF home = new PointF(Config.getRandomIndex(0, Config.CAMERA_WIDTH - mSprite.getWidth()),
					Config.getRandomIndex(0, Config.CAMERA_HEIGHT - mSprite.getHeight()));
			mSprite.setZIndex(1);
			apply(mSprite, home);
			listSprite.add(mSprite);
			listHome.add(home);
			context.getmScene().attachChild(mSprite);
		}
		// Removes from the end of both lists together, so the indexes stay paired; it stops when
		// empty, so -5 with three sprites removes three.
		for (; n < 0 && listSprite.size() > 0; n++) {
			listHome.remove(listHome.size() - 1);
			context.remove(listSprite.remove(listSprite.size() - 1));
		}
		context.sortchildren();
	}

	public int getTotalItem() {
		return listSprite.size();
	}

	public void checkAll() {
		checkAll = true;
		applyAll();
	}

	public boolean isCheckAll() {
		return checkAll;
	}

	public void deleteAll() {
		addAndDelete(-listSprite.size());
		// Cleared after the removal, so sprites added later stay still until checkAll runs again.
		checkAll = false;
	}

	public void onDestroyObject() {
		deleteAll();
	}

	void applyAll() {
		for (int i = 0; i < listSprite.size(); i++) {
			apply(listSprite.get(i), listHome.get(i));
		}
	}

	/**
	 * Back to its resting place with the colour and alpha, then the animation once checkAll has
	 * run; so a change in the middle of a movement does not shift the sprite.
	 */
	void apply(Sprite mSprite, PointF home) {
		if (randomColor) {
			// Each sprite gets a fresh colour on every apply, so any setter rerolls them all.
			Random rand = new Random();
			mSprite.setColor(rand.nextFloat(), rand.nextFloat(), rand.nextFloat());
		} else {
			mSprite.setColor(R / 255f, G / 255f, B / 255f);
		}
		mSprite.setAlpha(alpha);
		mSprite.setPosition(home.x, home.y);
		mSprite.setRotation(0);
		// Drops the running animation, so re-applying does not stack a second loop on the sprite.
		mSprite.clearEntityModifiers();
		if (!checkAll) {
			return;
		}
		float x = home.x;
		float y = home.y;
		IEntityModifier modifier = null;
		// Codes other than these six leave the sprite still; each loop ends where it began, e.g.
		// bob and sway move 20 pixels out and back over two seconds.
		switch (animation) {
		case 6:
			// bob up
			modifier = new SequenceEntityModifier(new MoveModifier(1, x, x, y, y - 20), new MoveModifier(1, x, x, y - 20, y));
			break;
		case 5:
			// bob down
			modifier = new SequenceEntityModifier(new MoveModifier(1, x, x, y, y + 20), new MoveModifier(1, x, x, y + 20, y));
			break;
		case 7:
			// sway sideways
			modifier = new SequenceEntityModifier(new MoveModifier(1, x, x + 20, y, y), new MoveModifier(1, x + 20, x, y, y));
			break;
		case 9:
			// spin
			modifier = new RotationModifier(3, 0, 360);
			break;
		case 10:
			// blink
			modifier = new SequenceEntityModifier(new AlphaModifier(1, alpha, 0), new AlphaModifier(1, 0, alpha));
			break;
		case 12:
			// rock
			modifier = new SequenceEntityModifier(new RotationModifier(1, -20, 20), new RotationModifier(1, 20, -20));
			break;
		}
		if (modifier != null) {
			mSprite.registerEntityModifier(new LoopEntityModifier(modifier));
		}
	}

	public String getName() {
		return name;
	}

	public int getAnimation() {
		return animation;
	}

	public void setAnimation(int animation) {
		this.animation = animation;
		applyAll();
	}

	public void setRGB(int R, int G, int B) {
		this.R = R;
		this.G = G;
		this.B = B;
		applyAll();
	}

	public int getR() {
		return R;
	}

	public int getG() {
		return G;
	}

	public int getB() {
		return B;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
		applyAll();
	}

	public boolean getRandomClolor() {
		return randomColor;
	}

	public void setRandomColor(boolean randomColor) {
		this.randomColor = randomColor;
		applyAll();
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
