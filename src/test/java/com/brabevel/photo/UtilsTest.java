/*
 * Checks rotation, the null case of saving and the string round trip in ImgUtil, and that
 * TimeUtils.createID differs between two quick calls.
 */
package com.brabevel.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.brabevel.photo.Utils.ImgUtil;
import com.brabevel.photo.Utils.TimeUtils;

import org.junit.Test;

public class UtilsTest extends ScreenTestBase {

    @Test
    public void imageRules() {
        Bitmap wide = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        Bitmap turned = ImgUtil.rotateBitMap(wide, 90);
        // Turning a 40 by 10 bitmap by 90 degrees swaps its sides to 10 by 40.
        assertEquals(10, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertNull(ImgUtil.saveBitmpToAPPFile(null, "none"));
        Bitmap back = ImgUtil.stringToBitMap(ImgUtil.bitmapToString(turned));
        assertEquals(40, back.getHeight());
    }

    @Test
    public void quickIdsDiffer() {
        // The calls run back to back, so ids made close in time must not collide.
        assertNotEquals(TimeUtils.createID(), TimeUtils.createID());
    }
}
