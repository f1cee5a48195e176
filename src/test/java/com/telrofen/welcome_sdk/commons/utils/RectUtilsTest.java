/*
 * Scales each edge of a Rect by 1.5: 10 and 30 become 15 and 45, while 21 and 41 give 31.5 and
 * 61.5 and are expected as 32 and 62.
 */
package com.telrofen.welcome_sdk.commons.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RectUtilsTest {

    @Test
    public void scaleRectScalesEveryEdgeAndRoundsToWholePixels() {
        Rect scaled = RectUtils.scaleRect(new Rect(10, 21, 30, 41), 1.5f);

        assertEquals(new Rect(15, 32, 45, 62), scaled);
    }
}
