/*
 * Checks that dialPhone fires an ACTION_DIAL intent with the model's phone number, read back from
 * the activity's recorded started intents.
 */
package com.didichuxing.driver.sdk.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.didichuxing.driver.sdk.im.model.IMParamModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ImChatCallTest {

    @Test
    public void callingAnUnprotectedPassengerOpensTheDialerWithTheirNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IMParamModel model = new IMParamModel();
        model.setPhone("5511988887777");

        // With an empty third argument the call goes to the number set on the model.
        ImChatLauncher.dialPhone(activity, model, "");

        Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("no call was started", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes into the tel: URI unchanged, with no prefix or formatting.
        assertEquals("tel:5511988887777", dial.getDataString());
    }
}
