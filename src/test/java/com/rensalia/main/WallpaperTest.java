/*
 * Robolectric tests that bring the wallpaper up with WallpaperHost.start(), wait with idle(ms),
 * and then read back the scene, the sticker list and the firefly sprites. start() returns the
 * WallpaperService.Engine, so visibility, offset and touch events are sent to it the way the
 * system would send them. The wallpaper itself is reached through the static
 * MainActivity.mMainActivity and ManagerSnow fields, which each test reads only after its own
 * start(). Sprite state is checked against AndEngine stubs that keep position, alpha and modifiers
 * but draw nothing.
 */
package com.rensalia.main;

import static com.rensalia.main.WallpaperHost.background;
import static com.rensalia.main.WallpaperHost.count;
import static com.rensalia.main.WallpaperHost.idle;
import static com.rensalia.main.WallpaperHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.rensalia.bean.Item;
import com.rensalia.bean.Sticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void startBuildsTheSceneAndFirefliesMoveAndFade() {
        start();
        MainActivity wallpaper = MainActivity.mMainActivity;
        assertEquals(320, Config.CAMERA_WIDTH, 0);
        assertEquals(470, Config.CAMERA_HEIGHT, 0);
        assertEquals("bglow/bg1.png", background().getTextureRegion().getAssetPath());
        assertEquals(470, background().getHeight(), 0);
        assertEquals(6, wallpaper.listObject.size());
        assertEquals(0, count(1));
        // 12 small ones for a 320 wide screen, one main per ten.
        assertEquals(13, count(0));
        // Counts items by getType(); a type outside 0 to 2 would overflow this array and fail the
        // test.
        int[] types = new int[3];
        for (Item item : wallpaper.mManagerSnow.mArrayList) {
            types[item.getType()]++;
        }
        // The 13 counted items split into one of type 0 and twelve of types 1 or 2.
        assertEquals(1, types[0]);
        assertEquals(12, types[1] + types[2]);
        // The first sample is taken after a short wait, so the change is measured between two
        // moments while the scene is already running.
        idle(100);
        Sprite firefly = wallpaper.mManagerSnow.mArrayList.get(0).getmSprite();
        float x = firefly.getX(), y = firefly.getY(), alpha = firefly.getAlpha();
        idle(500);
        // Either coordinate may carry the movement, so the test only requires that one of them
        // changed.
        assertTrue(firefly.getX() != x || firefly.getY() != y);
        assertNotEquals(alpha, firefly.getAlpha(), 0);
    }

    @Test
    public void directionFlipsAboutEveryTenSeconds() {
        start();
        int direction = ManagerSnow.direction;
        // The flips are about ten seconds apart: 9.8 s must still show the first direction and
        // 10.2 s its negation, which brackets the flip within 0.4 s.
        idle(9800);
        assertEquals(direction, ManagerSnow.direction);
        idle(400);
        assertEquals(-direction, ManagerSnow.direction);
    }

    @Test
    public void dataFileWithAnotherClassOrNothingGivesTheDefaults() throws Exception {
        // A serialized ArrayList of String is written where the wallpaper reads its data; the
        // wallpaper must still come up with its six default stickers, the first being st1.png.
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.rensalia.fireflylivewallpaper");
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "data.obj")))) {
            out.writeObject(new ArrayList<String>());
        }
        start();
        assertEquals(6, MainActivity.mMainActivity.listObject.size());
        assertEquals("st1.png", MainActivity.mMainActivity.listObject.get(0).getName());
        // Second case: a zero-byte file holds no object at all, and the result must still be the
        // six defaults.
        new FileOutputStream(new File(dir, "data.obj")).close();
        start();
        assertEquals(6, MainActivity.mMainActivity.listObject.size());
    }

    @Test
    public void offsetsSlideTheBackgroundUnlessItScrollsByItself() {
        WallpaperService.Engine engine = start();
        // bglow/bg1.png 48x40 scaled to 470 high is 564 wide: 244 px to slide over.
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
        // An x offset of 0.5 over the 244 px slide gives 0.5 × 244 = 122, so the background sits
        // at -122.
        assertEquals(-122, background().getX(), 0.01);
        MainActivity.mMainActivity.mBackground.setIsAutoScroll(true);
        engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
        float x = background().getX();
        // With auto scroll on, one second of ticks must move the background about 20 px left
        // (within 1 px), whatever offset was sent just before.
        idle(1000);
        assertEquals(x - 20, background().getX(), 1);
    }

    @Test
    public void touchPullsAnIdleFireflyNearIt() {
        WallpaperService.Engine engine = start();
        Sprite near = MainActivity.mMainActivity.mManagerSnow.mArrayList.get(0).getmSprite();
        Sprite far = MainActivity.mMainActivity.mManagerSnow.mArrayList.get(1).getmSprite();
        // Clearing the modifiers stops the sprites' own movement; otherwise a running MoveModifier
        // would overwrite the positions set here on the next tick.
        near.clearEntityModifiers();
        near.setPosition(200, 300);
        far.clearEntityModifiers();
        far.setPosition(100, 100);
        // A touch at (250, 350) is 50 px from near on each axis and 150 and 250 px from far. After
        // 500 ms near must be at (130, 230), 70 px further left and up, while far keeps x = 100.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 350, 0));
        idle(500);
        assertEquals(130, near.getX(), 0.01);
        assertEquals(230, near.getY(), 0.01);
        assertEquals(100, far.getX(), 0.01);
    }

    @Test
    public void hiddenStopsAndShownResumes() {
        WallpaperService.Engine engine = start();
        idle(100);
        Sprite firefly = MainActivity.mMainActivity.mManagerSnow.mArrayList.get(0).getmSprite();
        // Hiding reaches onPause, which stops the engine's ticks, so the sprite's values are
        // sampled only after this call.
        engine.onVisibilityChanged(false);
        float x = firefly.getX(), alpha = firefly.getAlpha();
        idle(1000);
        assertEquals(x, firefly.getX(), 0);
        assertEquals(alpha, firefly.getAlpha(), 0);
        // Showing restarts the ticks, and the alpha must change again.
        engine.onVisibilityChanged(true);
        idle(500);
        assertNotEquals(alpha, firefly.getAlpha(), 0);
    }

    @Test
    public void deleteObjectTakesTheStickerAndItsSprites() {
        start();
        MainActivity wallpaper = MainActivity.mMainActivity;
        Sticker sticker = wallpaper.listObject.get(0);
        sticker.load();
        // Three added copies show as count(1) = 3; deleting the sticker must bring that back to 0.
        sticker.addAndDelete(3);
        assertEquals(3, count(1));
        wallpaper.deleteObject(0);
        // The checks come after a wait, so any runnables queued on the engine have a tick in which
        // to run.
        idle(100);
        assertEquals(5, wallpaper.listObject.size());
        assertFalse(wallpaper.listObject.contains(sticker));
        assertEquals(0, count(1));
    }

    @Test
    public void stickerAddsRemovesAndAnimates() {
        start();
        MainActivity wallpaper = MainActivity.mMainActivity;
        Sticker sticker = wallpaper.listObject.get(0);
        sticker.load();
        sticker.setRGB(255, 0, 0);
        sticker.setAlpha(0.5f);
        sticker.addAndDelete(2);
        // The newest scene child is taken as the sprite just added, which relies on attachChild
        // appending to the end.
        Sprite sprite = (Sprite) wallpaper.getmScene().getChildByIndex(wallpaper.getmScene().getChildCount() - 1);
        assertEquals(1, sprite.getZIndex());
        // setRGB(255, 0, 0) must leave green at 0, and setAlpha(0.5) carries over as sprite alpha
        // 0.5.
        assertEquals(0, sprite.getGreen(), 0);
        assertEquals(0.5f, sprite.getAlpha(), 0);
        // The sprite has no modifier until checkAll(), which must add exactly one.
        assertEquals(0, sprite.getEntityModifierCount());
        sticker.checkAll();
        assertTrue(sticker.isCheckAll());
        assertEquals(1, sprite.getEntityModifierCount());
        // A negative count removes: two copies minus one leaves a total of 1.
        sticker.addAndDelete(-1);
        idle(100);
        assertEquals(1, sticker.getTotalItem());
        assertEquals(1, count(1));
        sticker.deleteAll();
        idle(100);
        assertFalse(sticker.isCheckAll());
        assertEquals(0, count(1));
    }

    @Test
    public void eachAnimationCodeMovesTheStickerItsOwnWay() {
        start();
        Sticker sticker = MainActivity.mMainActivity.listObject.get(0);
        sticker.load();
        sticker.addAndDelete(1);
        sticker.checkAll();
        Sprite sprite = (Sprite) MainActivity.mMainActivity.getmScene()
                .getChildByIndex(MainActivity.mMainActivity.getmScene().getChildCount() - 1);
        // The index of each code lines up with change[]: 6 raises y, 5 lowers it, 7 moves x right,
        // 9 turns positive, 10 fades and 12 turns negative. After 250 ms each code must change
        // only its own value by more than 0.001.
        int[] codes = { 6, 5, 7, 9, 10, 12 };
        float x = sprite.getX(), y = sprite.getY();
        for (int code : codes) {
            sticker.setAnimation(code);
            // a change mid-movement puts the sprite back at its resting place
            assertEquals(x, sprite.getX(), 0);
            assertEquals(y, sprite.getY(), 0);
            idle(250);
            float[] change = { y - sprite.getY(), sprite.getY() - y, sprite.getX() - x, sprite.getRotation(),
                    1 - sprite.getAlpha(), -sprite.getRotation() };
            for (int i = 0; i < codes.length; i++) {
                assertEquals("animation " + code + " changes its value " + i, codes[i] == code, change[i] > 1e-3);
            }
        }
    }
}
