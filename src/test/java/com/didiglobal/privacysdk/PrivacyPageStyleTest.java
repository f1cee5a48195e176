package com.didiglobal.privacysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.UrlRouter;

/**
 * The privacy page as the fleet route opens it (fleet://com.app.fleet?url=privacy) after the app's
 * start: its title bar wears the style the login init job hands the privacy SDK (title colour
 * 0xFF0C0C0D, the driver's back button).
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPageStyleTest {

    @Test
    public void thePrivacyPageWearsTheStyleTheAppGaveThePrivacySdk() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("fleet://com.app.fleet?url=privacy").start(from);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());

        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
        TextView title = page.findViewById(R.id.common_title_bar_middle_tv);
        assertEquals(0xFF0C0C0D, title.getCurrentTextColor());
        ImageView back = page.findViewById(R.id.common_title_bar_left_img);
        assertEquals(com.didiglobal.driver.core.R.drawable.driver_privacy_page_back,
                shadowOf(back.getDrawable()).getCreatedFromResId());
    }
}
