/*
 * Calls recordStage for stages 0, 2, 4 and 7, changing between calls whether an activity is set
 * and whether its window has FLAG_SECURE. It then reads the samples back from the JSON that
 * toJson3 builds, where each recorded stage has its own named object.
 */
package com.didi.safety.onesdk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The face session's screen-record check samples displays and the window's FLAG_SECURE per stage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceRecordDetectorTest {

    @Test
    public void stagesRecordDisplaysAndTheSecureFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FaceRecordDetector detector = new FaceRecordDetector(activity);
        // A counter in an array that each stage's callback bumps; four calls should give 4.
        int[] done = {0};
        // Before an activity is set, the window check stays unchecked ("-1").
        detector.recordStage(0, () -> done[0]++);
        detector.setActivity(activity);
        // Stage 2 is sampled with the activity set but no FLAG_SECURE, so its flag reads "0".
        detector.recordStage(2, () -> done[0]++);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // FLAG_SECURE is added first, so stage 4's flag reads "1".
        detector.recordStage(4, () -> done[0]++);
        // A stage outside 0..4 keeps nothing but still calls back.
        detector.recordStage(7, () -> done[0]++);
        assertEquals(4, done[0]);

        JsonObject json = JsonParser.parseString(detector.toJson3()).getAsJsonObject();
        // The display count is "1", the single display the Robolectric runtime provides.
        assertEquals("1", json.getAsJsonObject("enterSDKRecordStatus").get("desplayScreenCount").getAsString());
        assertEquals("-1", json.getAsJsonObject("enterSDKRecordStatus").get("windowSecureFlag").getAsString());
        assertEquals("0", json.getAsJsonObject("firstDetectFaceRecordStatus").get("windowSecureFlag").getAsString());
        assertEquals("1", json.getAsJsonObject("actionEndRecordStatus").get("windowSecureFlag").getAsString());
        // A stage that was never recorded leaves its key out of the JSON.
        assertFalse(json.has("startDetectRecordStatus"));
    }
}
