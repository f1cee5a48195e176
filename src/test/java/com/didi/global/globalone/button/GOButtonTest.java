/*
 * Checks, under Robolectric, that switching a GOButton's loading state on shows its Lottie loading
 * view, and switching it off hides that view and stops its animation. The button is built untitled
 * on a bare activity.
 */
package com.didi.global.globalone.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.global.globalone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A titled config needs the app's font assets (font/DiDiSans-*.otf), which the repository lacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GOButtonTest {

    @Test
    public void loadingShowsTheAnimationThenHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GOButton button = new GOButton(activity);
        // The loading view is looked up inside the button, so the layout the button inflates must
        // keep the loading_lav id.
        LottieAnimationView loading = button.findViewById(R.id.loading_lav);

        button.setBtnLoading(true);
        assertEquals(View.VISIBLE, loading.getVisibility());

        button.setBtnLoading(false);
        assertEquals(View.GONE, loading.getVisibility());
        // Hiding alone does not pass: the animation must also have stopped once loading ends.
        assertTrue(!loading.isAnimating());
    }
}
