package com.didi.zxing.zxingbarcode.analyzer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.didi.dqr.DecodeResult;
import com.didi.dqr.ResultPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A code read from a picture keeps the picture's size, for mapping its points onto the view. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeResultTest {

    @Test
    public void aPictureResultHasThePicturesWidthAndHeight() {
        Bitmap picture = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        BarcodeResult result = new BarcodeResult(picture, new DecodeResult("code", null, new ResultPoint[0], null));

        assertEquals(1280, result.getWidth());
        assertEquals(720, result.getHeight());
    }
}
