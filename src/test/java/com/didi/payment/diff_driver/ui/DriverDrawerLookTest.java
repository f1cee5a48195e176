/*
 * Builds wallet drawers inside a Robolectric activity and checks the view tree they produce. The
 * first test finds the close button as the first ImageView in a depth-first walk. It compares the
 * button's size, gravity and top margin with dp values converted by the screen density, then
 * clicks it and expects the close listener to have run once. The second test gives a drawer a
 * background image and checks that the image is the frame's first child.
 */
package com.didi.payment.diff_driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.didi.payment.wallet_ui.base.R;
import com.didi.payment.wallet_ui.dialog.WalletDrawer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The driver app's look for wallet drawers (DriverDrawerDialogConfig, the IDialogDrawerConfig
 * service): a drawer's close button is the driver's 40dp close icon pinned to the top end, and
 * tapping it runs the drawer's close action.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverDrawerLookTest {

    /**
     * Pre-order, depth-first search. It returns the view itself when it is an ImageView, otherwise
     * the first match among its children in order, or null when there is none. So the first
     * ImageView in child order wins, and the close-button test sets no background image.
     */
    private static ImageView findImage(View view) {
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aDrawersCloseButtonTakesTheDriversLook() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger closed = new AtomicInteger();
        WalletDrawer.Builder builder = new WalletDrawer.Builder();
        builder.setShowClose(true);
        builder.setTitle("Aviso");
        builder.setCloseClickListener(v -> closed.incrementAndGet());

        WalletDrawer drawer = builder.build(activity);

        ImageView close = findImage(drawer);
        assertNotNull(close);
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) close.getLayoutParams();
        // A dp size becomes pixels by multiplying by density and rounding. 40dp is 40 px at
        // density 1, 60 px at 1.5 and 80 px at 2.
        assertEquals(Math.round(40 * density), params.width);
        assertEquals(Math.round(40 * density), params.height);
        // Exact equality, so the gravity must be END alone, with no vertical bits added.
        assertEquals(Gravity.END, params.gravity);
        assertEquals(Math.round(10 * density), params.topMargin);
        assertTrue(close.getDrawable() != null);

        close.performClick();
        // The count must be exactly 1: one click, one run of the close listener.
        assertEquals(1, closed.get());
    }

    @Test
    public void aBackgroundImageLiesBeneathTheTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletDrawer.Builder builder = new WalletDrawer.Builder();
        builder.setBgImageRes(R.drawable.wallet_icon_drawer_close_round);
        builder.setTitle("Aviso");

        WalletDrawer drawer = builder.build(activity);

        // A frame draws its children in order, so the image must come before the column.
        assertEquals(2, drawer.getChildCount());
        assertTrue(drawer.getChildAt(0) instanceof ImageView);
    }
}
