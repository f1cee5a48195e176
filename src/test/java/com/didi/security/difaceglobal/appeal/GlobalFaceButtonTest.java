/*
 * Checks that a face-check button takes its colours from the static SDK parameters on
 * OneSdkManager, which are set before the button is built: with a button theme colour set, the
 * enabled text is opaque white and the disabled text turns grey.
 */
package com.didi.security.difaceglobal.appeal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.manager.OneSdkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Face-check buttons take the run's button theme: white text on it, grey when disabled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalFaceButtonTest {

    @After
    public void clear() {
        // Putting the parameters back to null keeps this static state from carrying over into
        // other tests in the same run.
        OneSdkManager.setSdkParam(null);
    }

    @Test
    public void aButtonTakesTheRunsThemeColor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OneSdkParam param = new OneSdkParam();
        param.buttonThemeColor = "#FF5F14";
        OneSdkManager.setSdkParam(param);
        GlobalFaceButton button = new GlobalFaceButton(activity);
        // getCurrentTextColor gives the ARGB int for the button's current state, so the same call
        // reads the disabled colour once setEnabled(false) has run.
        assertEquals(0xFFFFFFFF, button.getCurrentTextColor());
        button.setEnabled(false);
        assertEquals(0xFFBABABF, button.getCurrentTextColor());
    }
}
