/*
 * Robolectric test that attaches a RegisterCouponLargeView to an Activity, binds a background
 * colour and two TextLineBean lines, then drives the paused main looper forward to see the shown
 * line change. The first line and the background ColorDrawable are checked right after bindData;
 * the second line only after virtual time has passed.
 */
package com.didi.global.widget.registercoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.didi.global.globaluikit.richinfo.LEGORichInfo;
import com.didi.global.widget.registercoupon.data.TextLineBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegisterCouponLargeViewTest {

    @Test
    public void bannerShowsFirstLineOnItsColourThenRotatesToTheNext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterCouponLargeView banner = new RegisterCouponLargeView(activity);
        activity.setContentView(banner);

        banner.bindData("", "#FF112233", Arrays.asList(
                new TextLineBean(new LEGORichInfo("10% off your first trip"), null, 3000L),
                new TextLineBean(new LEGORichInfo("Free card delivery"), null, 3000L)));

        TextView current = banner.findViewById(R.id.recp_current_line);
        assertEquals("10% off your first trip", current.getText().toString());
        // parseColor reads "#FF112233" as ARGB, giving the int the background ColorDrawable must
        // hold.
        assertEquals(Color.parseColor("#FF112233"),
                ((ColorDrawable) banner.findViewById(R.id.bg_container).getBackground()).getColor());

        // Advances the main looper by 3800 ms of virtual time, running every delayed post due by
        // then. The same TextView must then show the second line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000 + 800));
        assertEquals("Free card delivery", current.getText().toString());
    }
}
