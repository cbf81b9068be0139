/*
 * Drives the settings screen against a running wallpaper and checks that each control reaches the
 * scene. Slider changes apply when the screen pauses, and a background tap swaps the picture at
 * once. Auto-scroll and main-image changes take effect on leaving, and the sticker button opens
 * the sticker grid.
 */
package com.rensalia.main;

import static com.rensalia.main.WallpaperHost.background;
import static com.rensalia.main.WallpaperHost.count;
import static com.rensalia.main.WallpaperHost.idle;
import static com.rensalia.main.WallpaperHost.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.rensalia.bean.Item;
import com.rensalia.bean.Sticker;
import com.rensalia.fireflylivewallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    ActivityController<SettingActivity> open() {
        // setup runs create, start and resume, so the views exist before the test reads them.
        return Robolectric.buildActivity(SettingActivity.class).setup();
    }

    @Test
    public void numberAndSizeRebuildTheFirefliesAndKeepTheRest() {
        start();
        Sticker sticker = MainActivity.mMainActivity.listObject.get(0);
        sticker.load();
        sticker.addAndDelete(2);
        ActivityController<SettingActivity> controller = open();
        ((SeekBar) controller.get().findViewById(R.id.seekBar_number)).setProgress(20);
        ((SeekBar) controller.get().findViewById(R.id.seekBar_size)).setProgress(20);
        // Leaving the screen is what applies the slider changes.
        controller.pause();
        idle(100);
        assertEquals("Settings changed", ShadowToast.getTextOfLatestToast());
        // 12 small and 1 main doubled
        assertEquals(26, count(0));
        // Still one background and the two stickers added above.
        assertEquals(1, count(-1));
        assertEquals(2, count(1));
        for (Item item : MainActivity.mMainActivity.mManagerSnow.mArrayList) {
            // 320 / 20 = 16 wide at size 10, doubled at 20
            assertEquals(new float[] { 48, 32, 16 }[item.getType()], item.getmSprite().getWidth(), 0);
        }
    }

    @Test
    public void backgroundSwapsAtOnce() {
        start();
        SettingActivity settings = open().get();
        ((ViewGroup) settings.findViewById(R.id.layout_bg)).getChildAt(2).performClick();
        idle(100);
        // Child index 2 is bg3; the low-resolution folder follows from the test screen width.
        assertEquals("bglow/bg3.png", background().getTextureRegion().getAssetPath());
        assertEquals(1, count(-1));
        assertEquals("Background changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoScrollAppliesWhenTheScreenIsLeft() {
        WallpaperService.Engine engine = start();
        ActivityController<SettingActivity> controller = open();
        controller.get().findViewById(R.id.checkBox_autobg).performClick();
        // Auto-scroll is not applied yet, so the offset still places the background: 0.5 of a
        // 244-pixel range gives -122.
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
        assertEquals(-122, background().getX(), 0.01);
        controller.pause();
        idle(1000);
        // After leaving, one second at 20 pixels per second moves it 20 further left.
        assertEquals(-142, background().getX(), 1);
    }

    @Test
    public void mainFireflyImageChangesOnLeaving() {
        start();
        ActivityController<SettingActivity> controller = open();
        ((ViewGroup) controller.get().findViewById(R.id.layout_objmain)).getChildAt(1).performClick();
        controller.pause();
        for (Item item : MainActivity.mMainActivity.mManagerSnow.mArrayList) {
            // Only type-0 fireflies use the chosen image, im12.png from thumbnail index 1.
            assertEquals(item.getType() == 0, item.getmSprite().getTextureRegion().getAssetPath().equals("item/im12.png"));
        }
        assertEquals("item/im12.png", MainActivity.mMainActivity.listItem.get(0).getAssetPath());
    }

    @Test
    public void stickersButtonOpensTheGrid() {
        start();
        SettingActivity settings = open().get();
        settings.findViewById(R.id.btn_sticker).performClick();
        assertEquals(StickerActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
