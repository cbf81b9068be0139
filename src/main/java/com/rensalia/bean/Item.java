/*
 * Drives one animated sprite on an AndEngine scene. The constructor sizes it from the screen width
 * and the stored size preference, calls reset, then attaches it. reset picks a random scale,
 * speed, start and end point, and registers a looping mix of a move, an alpha pulse and, for type
 * 0, a rotation wobble. When the move finishes the sprite is hidden and reset runs again. Touches
 * can pull an idle sprite toward the finger, and resetTexture swaps in a new sprite.
 */
package com.rensalia.bean;

import com.rensalia.main.Config;
import com.rensalia.main.Constants;
import com.rensalia.main.MainActivity;
import com.rensalia.main.MySharedPreferences;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

public class Item {
	float ro = 0;
	/**
	 * Set while a touch pull runs and cleared when it finishes, so onTouchEvent starts at most one
	 * pull at a time.
	 */
	boolean isPulling = false;
	private int type = 0;

	/**
	 * Type 0 is drawn 1.5 times larger, follows a more central path and wobbles; type 2 is drawn
	 * at half size with its random scale halved; other types use the base size.
	 */
	private final int type_object1 = 0;
	private final int type_object2 = 2;

	Scene mScene;

	Sprite mSprite;

	/**
	 * Speed preference over 10 (default 10 gives 1.0); it multiplies every animation duration, so
	 * larger values give slower motion.
	 */
	float speedChange = 10;

	public Item(MainActivity context, TextureRegion mTTR_Snow, Scene mScene, int type) {
		this.type = type;
		this.mScene = mScene;
		// Each item builds its sprite on a copy of the texture region rather than the shared
		// region itself.
		mSprite = new Sprite(0, 0, mTTR_Snow.deepCopy(), context.getVertexBufferObjectManager());
		mSprite.setColor(1f, 1f, 1f);
		Sprite.setCAMERA_WIDTH(Config.CAMERA_WIDTH);
		// Size preference over 10: the default 10 gives 1.0 and the maximum 20 gives 2.0.
		float sizeChange = new MySharedPreferences(context).getInt(Config.KEY_SIZE, Constants.size_def) / (10f);

		speedChange = new MySharedPreferences(context).getInt(Config.KEY_SPEED, Constants.speed_def);
		speedChange = speedChange / 10f;

		int w = Constants.sizeObject();
		// Height keeps the texture's aspect ratio at width w; e.g. a 58x87 texture at w = 32 gives
		// h = 48.
		int h = (int) (mSprite.getHeight() * (w / mSprite.getWidth()));

		float w2 = (w * sizeChange);
		float h2 = (h * sizeChange);

		// With CAMERA_WIDTH 720 and size 1.0, w2 is 32, so type 0 becomes 48 wide and type 2
		// becomes 16.
		if (type == type_object1) {
			mSprite.setWidth(w2 * 3f / 2f);
			mSprite.setHeight(h2 * 3f / 2f);
		} else if (type == type_object2) {
			mSprite.setWidth(w2 / 2f);
			mSprite.setHeight(h2 / 2f);
		} else {
			mSprite.setWidth(w2);
			mSprite.setHeight(h2);
		}
		// Gives the sprite its position, scale and animations before it is added to the scene.
		reset(-1);
		mScene.attachChild(mSprite);
	}

	/*
	 * option == 1 di qua trai, option == -1 di qua phai
	 */
	public void move(int option) {
		option = 1;

		// Resets once the sprite is a full scaled width past the left edge, or once the top of its
		// scaled box (Y plus half the height minus half the scaled height) is below CAMERA_HEIGHT.
		if (mSprite.getX() < -mSprite.getWidthScaled() && option == 1) {
			reset(option);
		} else if (mSprite.getX() > Config.CAMERA_WIDTH + mSprite.getWidthScaled() && option == -1) {
			reset(option);
		} else if (mSprite.getY() + mSprite.getHeight() / 2f - mSprite.getHeightScaled() / 2f > Config.CAMERA_HEIGHT) {
			reset(1);
		}
	}

	/*
	 * option = 1 di qua trai option = -1 di qua phai
	 */
	public void reset(int option) {

		// The option argument is not read. Scale comes from Constants.getScale and is halved for
		// type 2, e.g. 9 becomes 4 and 7 becomes 3.
		int scale = Constants.getScale();
		if (type == type_object2)
			scale = scale / 2;

		// Only scales 4 to 10 set speeds; a halved type-2 scale of 2 or 3 matches no case and
		// keeps the previous speeds.
		switch (scale) {
		case 4:
		case 5:
		case 6:
			// item nho
			mSprite.setSpeedX(0.2f * Config.getRandomIndex(1, 5));
			mSprite.setSpeedY(0.5f);
			break;
		case 7:
		case 8:
			mSprite.setSpeedX(0.3f * Config.getRandomIndex(1, 5));
			mSprite.setSpeedY(1.2f);
			break;
		case 9:
		case 10:
			mSprite.setSpeedX(0.2f * Config.getRandomIndex(1, 5));
			mSprite.setSpeedY(2.2f + Config.getRandomIndex(0, 4) / 10f);
			break;
		}
		// Scale 5 is natural size; 10 doubles it and 2 gives 0.4.
		mSprite.setScale(scale / 5f);

		ro = Config.getRandomIndex(-40, 40);

		// Start lies inside the screen inset by the scaled size; the end is up to half a screen
		// away on each axis, so it may be off-screen.
		float pX1 = Config.getRandomIndex((int) mSprite.getWidthScaled(), Config.CAMERA_WIDTH - (int) mSprite.getWidthScaled());
		float pY1 = Config.getRandomIndex((int) mSprite.getHeightScaled(), Config.CAMERA_HEIGHT - (int) mSprite.getHeightScaled());

		float pX2 = pX1 + Config.getRandomIndex(-Config.CAMERA_WIDTH / 2, Config.CAMERA_WIDTH / 2);
		float pY2 = pY1 + Config.getRandomIndex(-Config.CAMERA_HEIGHT / 2, Config.CAMERA_HEIGHT / 2);

		// Type 0 starts in the middle three fifths and travels at most a quarter screen.
		if (type == type_object1) {
			pX1 = Config.getRandomIndex(Config.CAMERA_WIDTH / 5, Config.CAMERA_WIDTH - Config.CAMERA_WIDTH / 5);
			pY1 = Config.getRandomIndex(Config.CAMERA_HEIGHT / 5, Config.CAMERA_HEIGHT - Config.CAMERA_HEIGHT / 5);

			pX2 = pX1 + Config.getRandomIndex(-Config.CAMERA_WIDTH / 4, Config.CAMERA_WIDTH / 4);
			pY2 = pY1 + Config.getRandomIndex(-Config.CAMERA_HEIGHT / 4, Config.CAMERA_HEIGHT / 4);
		}

		// With speedChange 1.0, timeRun is 1 to 4 seconds; the move lasts six times that, the same
		// total as the six alpha steps, so one fade cycle spans one trip.
		float timeRun = Config.getRandomIndex(1, 4) * speedChange;

		MoveModifier moveModifier = new MoveModifier(timeRun * 6, pX1, pX2, pY1, pY2,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// reset clears all modifiers and registers new ones, so this starts a
						// fresh random trip.
						mSprite.setVisible(false);
						reset(0);
					}
				});

		AlphaModifier mAlphaModifier0 = new AlphaModifier(timeRun, 0, 1);
		AlphaModifier mAlphaModifier1 = new AlphaModifier(timeRun, 1, 0.4f);
		AlphaModifier mAlphaModifier2 = new AlphaModifier(timeRun, 0.4f, 1);
		AlphaModifier mAlphaModifier3 = new AlphaModifier(timeRun, 1, 0.4f);
		AlphaModifier mAlphaModifier4 = new AlphaModifier(timeRun, 0.4f, 1);
		AlphaModifier mAlphaModifier5 = new AlphaModifier(timeRun, 1, 0);

		// Fades in, pulses twice between 1 and 0.4, then fades out.
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mAlphaModifier0, mAlphaModifier1, mAlphaModifier2,
				mAlphaModifier3, mAlphaModifier4, mAlphaModifier5);
		LoopEntityModifier mLoopEntityModifier1 = new LoopEntityModifier(mSequenceEntityModifier);

		ParallelEntityModifier mParallelEntityModifier;
		if (type == type_object1) {
			int rot = Config.getRandomIndex(0, 360);

			// set huong bay
			if (pX2 > pX1 && pY2 > pY1) {
				rot = Config.getRandomIndex(200, 250);
			} else if (pX2 > pX1 && pY2 < pY1) {
				rot = Config.getRandomIndex(110, 160);

			} else if (pX2 < pX1 && pY2 > pY1) {
				rot = Config.getRandomIndex(270, 340);
			} else if (pX2 < pX1 && pY2 < pY1) {
				rot = Config.getRandomIndex(20, 70);
			}

			// Each half of the wobble takes one second and swings 8 degrees either side of rot.
			RotationModifier mRotationModifier1 = new RotationModifier(1, rot - 8, rot + 8);
			RotationModifier mRotationModifier2 = new RotationModifier(1, rot + 8, rot - 8);

			SequenceEntityModifier mSequenceEntityModifier2 = new SequenceEntityModifier(mRotationModifier1, mRotationModifier2);
			LoopEntityModifier mLoopEntityModifier2 = new LoopEntityModifier(mSequenceEntityModifier2);

			mParallelEntityModifier = new ParallelEntityModifier(mLoopEntityModifier1, moveModifier, mLoopEntityModifier2);
		} else {
			mParallelEntityModifier = new ParallelEntityModifier(mLoopEntityModifier1, moveModifier);
		}
		// Clearing first keeps a new animation from stacking on the old one.
		mSprite.clearEntityModifiers();
		mSprite.setVisible(true);
		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mParallelEntityModifier);
		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	public void onTouchEvent(float pX, float pY) {

		// Acts only with no modifiers and no pull running. The box half-size is 80 times SCALEW,
		// e.g. 120 at 1.5, tested against the sprite's X and Y rather than its center.
		if (mSprite.getEntityModifierCount() == 0 && !isPulling) {
			int MINDISTANCE = (int) (80 * Config.SCALEW);
			if (mSprite.getX() > pX - MINDISTANCE && mSprite.getX() < MINDISTANCE + pX && mSprite.getY() > pY - MINDISTANCE
					&& mSprite.getY() < MINDISTANCE + pY) {
				// Moves in 0.3 seconds to 120 pixels up and left of the touch.
				MoveModifier moveModifier = new MoveModifier(0.3f, mSprite.getX(), pX - 120f, mSprite.getY(), pY - 120f) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						isPulling = false;
					}
				};
				isPulling = true;
				mSprite.registerEntityModifier(moveModifier);
			}
		}
	}

	public void onDestroy(Scene mScene) {
		// Removal goes through the shared MainActivity instance and is skipped when it or the
		// sprite is null.
		if (mSprite != null)
			if (MainActivity.mMainActivity != null)
				MainActivity.mMainActivity.remove(mSprite);
	}

	public Sprite getmSprite() {
		return mSprite;
	}

	public void setmSprite(Sprite mSprite) {
		this.mSprite = mSprite;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void resetTexture(MainActivity context, TextureRegion mTTR_Snow) {
		// The old sprite is stripped and detached before its replacement is attached, so the scene
		// holds one sprite for this item.
		mSprite.clearEntityModifiers();
		mSprite.clearUpdateHandlers();
		mScene.detachChild(mSprite);
		mSprite = null;
		mSprite = new Sprite(0, 0, mTTR_Snow.deepCopy(), context.getVertexBufferObjectManager());
		mSprite.setColor(1f, 1f, 1f);
		mScene.attachChild(mSprite);
		mSprite.clearEntityModifiers();
		float sizeChange = new MySharedPreferences(context).getInt(Config.KEY_SIZE, Constants.size_def) / (10f);
		int w = Constants.sizeObject();
		int h = (int) (mSprite.getHeight() * (w / mSprite.getWidth()));
		float w2 = (w * sizeChange);
		float h2 = (h * sizeChange);
		// No per-type size factor is applied here, and speedChange keeps its earlier value.
		mSprite.setWidth(w2);
		mSprite.setHeight(h2);
		reset(-1);
	}

}
