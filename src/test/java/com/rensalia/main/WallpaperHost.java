/*
 * Test helpers shared by the other screen tests, plus one printing test. start opens an engine
 * with a surface and makes it visible, after which the tests inspect MainActivity.mMainActivity
 * and its scene. idle advances simulated time on the main looper, which is what moves fireflies
 * and auto-scroll in these tests. count and background read the scene directly; background relies
 * on the background sorting first.
 */
package com.rensalia.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensalia.bean.Item;
import com.rensalia.bean.Sticker;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Android host's part. Binds the wallpaper service as the picker does, creates
 * its surface, shows it, lets it run, prints the scene, then opens the settings screen as the
 * picker's Settings button does and prints what it shows. Run with mvn -q test -Dtest=WallpaperHost.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {

    public static WallpaperService.Engine start() {
        MainActivity service = Robolectric.buildService(MainActivity.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        // Steps taken in the order a host uses them: create, surface, then visible.
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        engine.onVisibilityChanged(true);
        return engine;
    }

    public static void idle(long millis) {
        // Runs tasks posted to the main looper over that much simulated time; the clock advances
        // only through calls like this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The scene's children at one zIndex: -1 background, 0 fireflies, 1 stickers. */
    public static int count(int zIndex) {
        Scene scene = MainActivity.mMainActivity.getmScene();
        int n = 0;
        for (int i = 0; i < scene.getChildCount(); i++) {
            // Counts by zIndex, so any child at that depth is included, whatever its class.
            n += scene.getChildByIndex(i).getZIndex() == zIndex ? 1 : 0;
        }
        return n;
    }

    public static Sprite background() {
        // Index 0 holds the background once the scene is sorted, because its zIndex of -1 is the
        // lowest in use.
        return (Sprite) MainActivity.mMainActivity.getmScene().getChildByIndex(0);
    }

    @Test
    public void run() {
        start();
        MainActivity wallpaper = MainActivity.mMainActivity;
        System.out.println("camera " + Config.CAMERA_WIDTH + "x" + Config.CAMERA_HEIGHT);
        // Four samples, at 0, 1, 2 and 3 seconds of simulated time.
        for (int second = 0; second <= 3; second++) {
            Sprite bg = background();
            System.out.println("t=" + second + "s background " + bg.getTextureRegion().getAssetPath() + " "
                    + bg.getWidth() + "x" + bg.getHeight() + " at x=" + bg.getX());
            int[] types = new int[3];
            for (Item item : wallpaper.mManagerSnow.mArrayList) {
                // The type indexes a three-slot array, so only types 0, 1 and 2 fit.
                types[item.getType()]++;
            }
            Sprite firefly = wallpaper.mManagerSnow.mArrayList.get(0).getmSprite();
            System.out.println("  fireflies of type 0/1/2: " + types[0] + "/" + types[1] + "/" + types[2]
                    + "; first at (" + firefly.getX() + ", " + firefly.getY() + ") alpha " + firefly.getAlpha());
            idle(1000);
        }
        for (Sticker sticker : wallpaper.listObject) {
            System.out.println("  sticker " + sticker.getName() + " animation " + sticker.getAnimation() + " count "
                    + sticker.getTotalItem());
        }
        System.out.println("settings screen:");
        print(Robolectric.buildActivity(SettingActivity.class).setup().get().getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof SeekBar) {
            // Shows progress over max, e.g. 20/40.
            text = " " + ((SeekBar) view).getProgress() + "/" + ((SeekBar) view).getMax();
        }
        // Ids whose top byte is 0x7f are app resources, e.g. 0x7f0a0012; framework ids and views
        // without an id get no name.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            text = " #" + view.getResources().getResourceEntryName(view.getId()) + text;
        }
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
