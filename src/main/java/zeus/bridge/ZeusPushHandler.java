/*
 * Acts as a Speaker whose playText logs the pushed text and hands it to ZeusSdk on the current
 * activity, along with "push" and the audio id converted to a string.
 */
package zeus.bridge;

import android.app.Activity;

import com.didiglobal.driver.common.ActivityTracker;
import com.didiglobal.driver.sdk.zeus.ZeusSdk;
import com.didichuxing.driver.sdk.log.DriverLogger;

import serviceannotation.ServiceAlias;
import speech.Speaker;

/**
 * zeus推送的播报能力
 */
@ServiceAlias
public class ZeusPushHandler implements Speaker {

    public static final String TAG = "b";

    @Override
    public int getAudioId() {
        return 7997;
    }

    @Override
    public void playText(String data) {
        DriverLogger.getInstance().logWithTag(TAG, "ZeusPushCommonImpl parseAndExec data=" + data);
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // With no current activity, the text is logged but dropped.
        if (activity != null) {
            ZeusSdk.applyFromString(activity, "push", String.valueOf(getAudioId()), data);

        }
    }
}
