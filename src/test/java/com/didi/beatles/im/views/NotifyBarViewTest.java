/*
 * Drives NotifyBarView through refreshVisibility while the shadow NotificationManager switches
 * notifications on and off.
 */
package com.didi.beatles.im.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner asking to turn notifications on: shown while they are off, gone for the day once closed. */
@RunWith(RobolectricTestRunner.class)
public class NotifyBarViewTest {

    @Test
    public void theBannerShowsWhileNotificationsAreOffUntilClosedToday() {
        Application app = RuntimeEnvironment.getApplication();
        IMContextInfoHelper.init(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotifyBarView bar = new NotifyBarView(app);

        shadowOf(nm).setNotificationsEnabled(true);
        // With notifications on, the bar stays hidden when the argument is false.
        bar.refreshVisibility(false);
        assertEquals(View.GONE, bar.getVisibility());

        shadowOf(nm).setNotificationsEnabled(false);
        bar.refreshVisibility(false);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Passing true hides the bar even while notifications are off.
        bar.refreshVisibility(true);
        assertEquals(View.GONE, bar.getVisibility());

        bar.refreshVisibility(false);
        // Closing hides the bar, and the next refresh with false keeps it hidden although
        // notifications are still off.
        bar.findViewById(R.id.close_tip_img).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        bar.refreshVisibility(false);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
