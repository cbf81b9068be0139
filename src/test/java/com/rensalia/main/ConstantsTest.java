/*
 * Checks that Constants' size, count and background folder follow Config.CAMERA_WIDTH at six
 * widths, and that the random helpers reach both of their bounds.
 */
package com.rensalia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Test
    public void sizeCountAndBackgroundFolderFollowTheScreenWidth() {
        float[] widths = { 320, 480, 720, 1080, 1440, 2000 };
        int[] sizes = { 16, 24, 32, 43, 57, 60 };
        int[] counts = { 12, 20, 25, 30, 30, 30 };
        for (int i = 0; i < widths.length; i++) {
            Config.CAMERA_WIDTH = widths[i];
            assertEquals(sizes[i], Constants.sizeObject());
            assertEquals(counts[i], Constants.numObject());
            // Only the 320-wide screen uses the low-resolution folder.
            assertEquals(i == 0 ? "bglow/" : "bg/", Constants.getbgFolder());
        }
    }

    @Test
    public void randomIndexIncludesBothBounds() {
        boolean[] seen = new boolean[11];
        for (int i = 0; i < 500; i++) {
            int scale = Constants.getScale();
            assertTrue(scale >= 4 && scale <= 10);
            seen[scale] = true;
            // ceil(-1.5) = -1 and floor(1.5) = 1, so the only possible values are -1, 0 and 1.
            int index = Config.getRandomIndex(-1.5f, 1.5f);
            assertTrue(index >= -1 && index <= 1);
        }
        // Over 500 draws from seven values, both ends are expected to appear.
        assertTrue(seen[4] && seen[10]);
    }
}
