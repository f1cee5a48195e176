/*
 * Checks ClipboardMonitor, started under a wsg_screenshot_noti_enabled toggle whose clipboard
 * parameter decides whether the clipboard is watched. With value 1 a clip change sets
 * ClipboardUpdateTime and ClipboardUpdate2StartTime in the JSON from getClipboardInfo; with value
 * 2 the update time stays 0. Each test sleeps 3.3 s after start before changing the clip.
 */
package app.clipboard.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The clipboard watch of the security environment monitors. */
// Own sandbox (instrumentedPackages): the monitor is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"app.clipboard.monitor"})
public class ClipboardMonitorTest {

    @Test
    public void aClipboardChangeIsReportedAndKeptForTheInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApolloParams params = new ApolloParams();
        params.put("clipboard", 1);
        // The toggle is set before start so the monitor finds clipboard = 1 when it starts.
        ApolloClient.setToggle("wsg_screenshot_noti_enabled", true, params);
        ClipboardMonitor.start(app);
        // Before any clip change both times read 0, the baseline the wait loop below compares
        // against.
        JSONObject before = new JSONObject(ClipboardMonitor.getInstance().getClipboardInfo());
        assertEquals(0, before.getLong("ClipboardUpdateTime"));
        assertEquals(0, before.getLong("ClipboardUpdate2StartTime"));
        // Both tests wait the same 3.3 s after start before touching the clipboard.
        Thread.sleep(3300);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "1234"));
        JSONObject after = before;
        // Polls up to 40 times at 50 ms for the update time to leave 0, since the change is
        // recorded asynchronously.
        for (int i = 0; i < 40 && after.getLong("ClipboardUpdateTime") == 0; i++) {
            Thread.sleep(50);
            after = new JSONObject(ClipboardMonitor.getInstance().getClipboardInfo());
        }
        assertTrue(after.getLong("ClipboardUpdateTime") > 0);
        long sinceStart = after.getLong("ClipboardUpdate2StartTime");
        // The time since start is non-negative and below the absolute update time, so it is a
        // difference, not a timestamp.
        assertTrue(sinceStart >= 0 && sinceStart < after.getLong("ClipboardUpdateTime"));
    }

    @Test
    @Config(instrumentedPackages = {"app.clipboard.monitor", "com.didi.security.utils"})
    public void aSwitchValueOtherThanOneLeavesTheClipboardUnwatched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApolloParams params = new ApolloParams();
        params.put("clipboard", 2);
        ApolloClient.setToggle("wsg_screenshot_noti_enabled", true, params);
        ClipboardMonitor.start(app);
        Thread.sleep(3300);

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "1234"));
        // After a short wait the update time must still be 0, showing the change was not recorded.
        Thread.sleep(300);
        assertEquals(0, new JSONObject(ClipboardMonitor.getInstance().getClipboardInfo()).getLong("ClipboardUpdateTime"));
    }
}
