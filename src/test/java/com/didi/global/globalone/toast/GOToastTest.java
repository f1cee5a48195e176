/*
 * Checks the two GOToast entry points used here: f shows a short toast and d a long one. Each puts
 * the message in go_tv_msg and shows the icon view only when a drawable is passed. With a null
 * context, neither call shows a toast or throws. Shown toasts are read back through Robolectric's
 * ShadowToast, which the nested shadow adapts so that a null text passed to makeText does not
 * fail.
 */
package com.didi.global.globalone.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.global.globalone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering the nested shadow in the class-level Config makes every Toast.makeText call in these
 * tests go through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = GOToastTest.NullTextToastShadow.class)
public class GOToastTest {

    /** The platform accepts a null text in Toast.makeText (GOToast sets its own view); Robolectric's shadow does not. */
    @Implements(Toast.class)
    public static class NullTextToastShadow extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // A null text becomes an empty string before delegating to ShadowToast; any non-null
            // text passes through unchanged.
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    @Test
    public void shortToastShowsMessageWithIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // f is the short-duration entry point; the green ColorDrawable only has to be non-null so
        // that the icon is shown.
        GOToast.f(activity, "Card saved", new ColorDrawable(0xff00ff00));

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
        View view = toast.getView();
        assertEquals("Card saved", ((TextView) view.findViewById(R.id.go_tv_msg)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.go_iv_icon).getVisibility());
    }

    @Test
    public void longToastWithoutIconDropsTheIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // d is the long-duration entry point. A null drawable must leave the icon view gone while
        // the message still shows.
        GOToast.d(activity, "Network error", null);

        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(View.GONE, toast.getView().findViewById(R.id.go_iv_icon).getVisibility());
        assertEquals("Network error", ((TextView) toast.getView().findViewById(R.id.go_tv_msg)).getText().toString());
    }

    @Test
    public void aNullContextShowsNoToastAndDoesNotThrow() {
        // Both entry points are called with a null context; neither may create or show a toast.
        GOToast.f(null, "Card saved", new ColorDrawable(0xff00ff00));
        GOToast.d(null, "Network error", null);

        // Null here also shows that no toast from an earlier test leaked in, since Robolectric
        // resets shadow state between tests.
        assertNull(ShadowToast.getLatestToast());
    }
}
