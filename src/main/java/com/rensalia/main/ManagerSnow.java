/*
 * Creates and animates the falling items in the wallpaper scene. addSnow fills mArrayList with
 * Items built from the three textures in MainActivity.listItem, move drives them all from one
 * repeating timer, and onTouchEvent forwards touches to each one. The static direction is shared
 * by all instances and flips periodically, so every item drifts the same way at once. addSnow has
 * to run before move for anything to animate.
 */
package com.rensalia.main;

import com.rensalia.bean.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class ManagerSnow {

    /**
     * The only timer this manager registers; move replaces it and stopSnow removes it.
     */
    TimerHandler mTimerHandler;
    public MainActivity context;
    public float ratio;
    public ArrayList<Item> mArrayList;

    public static final int DIRECTION_LEFT_TO_RIGHT = 1;
    public static final int DIRECTION_RIGHT_TO_LEFT = -1;
    /**
     * Sign passed to Item.move, 1 or -1, toggled by the timer.
     */
    public static int direction = DIRECTION_LEFT_TO_RIGHT;

    public ManagerSnow(MainActivity context, float ratio) {
        this.context = context;
        this.ratio = ratio;
        mArrayList = new ArrayList<Item>();
    }

    /**
     * Reloads the main item texture after the preference changes and applies it only to type 0
     * items; slot 0 of listItem is replaced so a later addSnow also uses it, and the old texture is
     * unloaded once no item draws it.
     */
    public void resetMainObj() {
        if (mArrayList != null) {
            MySharedPreferences mMySharedPreferences = new MySharedPreferences(context);
            String itemmain = mMySharedPreferences.getString(Config.KEY_OBJMAINNAME, "im11.png");
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("item/");
            BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(context.getTextureManager(), Constants.witem, Constants.hitem);
            TextureRegion item = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context,
                    itemmain, 0, 0);
            mBitmapTextureAtlas.load();

            TextureRegion old = MainActivity.mMainActivity.listItem.set(0, item);
            for (Item itemObj : mArrayList) {
                if (itemObj.getType() == 0) {
                    itemObj.resetTexture(context, item);
                }
            }
            old.getTexture().unload();
        }
    }

    public void addSnow(List<TextureRegion> listItem, Scene mScene) {
        MySharedPreferences mMySharedPreferences = new MySharedPreferences(context);
        // The count preference works as a factor after dividing by 10: a stored 10 with
        // numObject() of 100 gives 100 small items plus 100 / 10 = 10 main items.
        float sizeChange = (float) mMySharedPreferences.getInt(Config.KEY_NUMBER, Constants.num_def) / 10;
        int TOTAL_SNOW = (int) (Constants.numObject() * sizeChange);
        // Only the list is cleared; callers remove old items from the scene first, as
        // SettingActivity does.
        mArrayList.clear();
        for (int i = 0; i < TOTAL_SNOW; i++) {
            Random rand = new Random();
            // Each small item picks texture 1 or 2 with equal odds and carries that index as its
            // type.
            int x = rand.nextInt(2);
            switch (x) {
                case 0:
                    mArrayList.add(new Item(context, listItem.get(1), mScene, 1));
                    break;
                case 1:
                    mArrayList.add(new Item(context, listItem.get(2), mScene, 2));
                    break;
            }
        }
        // main
        for (int i = 0; i < TOTAL_SNOW / 10; i++) {
            // Type 0 items use the main texture, the one resetMainObj swaps.
            mArrayList.add(new Item(context, listItem.get(0), mScene, 0));
        }
    }

    public void move(Scene mScene) {
        // Removing the previous timer first keeps repeated calls, such as onResume after
        // onPopulateScene, from running two timers.
        stopSnow(mScene);
        // Fires every 0.01 s and moves every item one step in the shared direction.
        mTimerHandler = new TimerHandler(0.01f, true, new ITimerCallback() {
            int ticks = 0;

            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                for (Item mSnow : mArrayList) {
                    mSnow.move(direction);
                }
                ticks++;
                // After 1001 ticks the counter restarts and the direction reverses.
                if (ticks > 1000) {
                    ticks = 0;
                    direction *= -1;
                }
            }
        });
        mScene.registerUpdateHandler(mTimerHandler);
    }

    public void stopSnow(Scene mScene) {
        // Does nothing until move has been called once.
        if (mTimerHandler != null) {
            mScene.unregisterUpdateHandler(mTimerHandler);
        }
    }

    public void onTouchEvent(float pX, float pY) {
        for (Item mSnow : mArrayList) {
            mSnow.onTouchEvent(pX, pY);
        }
    }
}
