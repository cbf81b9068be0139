/*
 * Covers the sticker grid and the sticker editor against a running wallpaper. The grid test checks
 * the six default stickers, adding and removing sprites through each cell's buttons, and opening
 * the editor with the cell index. It also checks that settings saved on pause are read back by a
 * second start. The editor test drives the colour, alpha, random-colour and animation controls and
 * checks that they land on the Sticker. A last test checks that both screens carry the banner.
 */
package com.rensalia.main;

import static com.rensalia.main.WallpaperHost.count;
import static com.rensalia.main.WallpaperHost.idle;
import static com.rensalia.main.WallpaperHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lw.libs.R;
import com.rensalia.advest.AdsBanner;
import com.rensalia.bean.Sticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StickerScreensTest {

    @Test
    public void gridAddsRemovesOpensTheEditorAndSavesForTheNextStart() {
        start();
        ActivityController<StickerActivity> controller = Robolectric.buildActivity(StickerActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.gridGallery);
        assertEquals(6, grid.getChildCount());
        View cell = grid.getChildAt(1);
        assertNotNull(((ImageView) cell.findViewById(R.id.img)).getDrawable());
        TextView count = cell.findViewById(R.id.textView1);
        assertEquals("0", count.getText().toString());
        // 21 taps on the add button stop at 20 sprites for the sticker.
        for (int i = 0; i < 21; i++) {
            cell.findViewById(R.id.button2).performClick();
        }
        assertEquals("20", count.getText().toString());
        assertEquals(20, count(1));
        cell.findViewById(R.id.button1).performClick();
        // The removal shows only after the main looper runs.
        idle(100);
        assertEquals("19", count.getText().toString());
        assertEquals(19, count(1));

        View first = grid.getChildAt(0);
        first.findViewById(R.id.button2).performClick();
        // Adding then removing on cell 0 leaves cell 1's 19 sprites untouched.
        first.findViewById(R.id.button1).performClick();
        idle(100);
        assertEquals("0", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
        assertEquals(19, count(1));

        grid.performItemClick(cell, 1, 1);
        Intent editor = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DetailObject.class.getName(), editor.getComponent().getClassName());
        // The editor receives the tapped grid position as index.
        assertEquals(1, editor.getIntExtra("index", -1));

        Sticker sticker = MainActivity.mMainActivity.listObject.get(1);
        sticker.setRGB(10, 20, 30);
        sticker.setAlpha(0.5f);
        sticker.setAnimation(9);
        controller.pause();
        // A second start reads the data saved on pause; the list staying at 6 shows that it
        // replaces the defaults rather than adding to them.
        start();
        Sticker read = MainActivity.mMainActivity.listObject.get(1);
        assertEquals("st2.png", read.getName());
        assertEquals(19, read.getTotalItem());
        assertEquals(19, count(1));
        assertEquals(30, read.getB());
        assertEquals(0.5f, read.getAlpha(), 0);
        assertEquals(9, read.getAnimation());
        assertEquals(6, MainActivity.mMainActivity.listObject.size());
    }

    @Test
    public void editorSetsColourAlphaRandomColourAndAnimation() {
        start();
        Sticker sticker = MainActivity.mMainActivity.listObject.get(1);
        ActivityController<DetailObject> controller = Robolectric.buildActivity(DetailObject.class,
                new Intent().putExtra("index", 1)).setup();
        DetailObject editor = controller.get();
        SeekBar red = editor.findViewById(R.id.seekBar_R);
        red.setProgress(100);
        editor.onStopTrackingTouch(red);
        // Green and blue are still at their default 255, so the preview shows rgb(100, 255, 255).
        assertEquals(Color.rgb(100, 255, 255),
                ((ColorDrawable) editor.findViewById(R.id.layout_color).getBackground()).getColor());
        ((SeekBar) editor.findViewById(R.id.seekBar_alpha)).setProgress(40);
        assertEquals("Alpha: 40", ((TextView) editor.findViewById(R.id.txt_alpha)).getText().toString());
        editor.findViewById(R.id.checkBox_randomcolor).performClick();
        assertTrue(sticker.getRandomClolor());
        int[] radios = { R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5 };
        // The radio buttons map, in order, to the same codes as the default sticker set.
        int[] codes = { 6, 5, 7, 9, 10, 12 };
        for (int i = 0; i < radios.length; i++) {
            ((CompoundButton) editor.findViewById(radios[i])).performClick();
            assertEquals(codes[i], sticker.getAnimation());
        }
        controller.pause().stop().destroy();
        assertEquals(100, sticker.getR());
        // Seek bar value 40 becomes alpha 0.4.
        assertEquals(0.4f, sticker.getAlpha(), 1e-6);

        // Without an index extra, the editor finishes at once.
        assertTrue(Robolectric.buildActivity(DetailObject.class).setup().get().isFinishing());
    }

    @Test
    public void bothStickerScreensHoldTheBanner() {
        start();
        assertTrue(Robolectric.buildActivity(StickerActivity.class).setup().get()
                .findViewById(R.id.bannerView) instanceof AdsBanner);
        assertTrue(Robolectric.buildActivity(DetailObject.class, new Intent().putExtra("index", 0)).setup().get()
                .findViewById(R.id.bannerView) instanceof AdsBanner);
    }
}
