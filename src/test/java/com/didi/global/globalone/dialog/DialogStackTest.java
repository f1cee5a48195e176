/*
 * Tests how GOCustomFragment alerts share one fragment manager. A newer alert makes the older
 * alert's window fully transparent until the newer one is dismissed. Showing the same instance
 * twice before the queue runs adds it only once. Each step idles the Robolectric main looper so
 * that queued fragment transactions run before the assertions.
 */
package com.didi.global.globalone.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogStackTest {
    @Test
    public void aNewerAlertHidesTheOlderOneUntilItCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        GOCustomFragment first = new GOCustomFragment();
        GOCustomFragment second = new GOCustomFragment();

        first.show(fm, "first");
        shadowOf(Looper.getMainLooper()).idle();
        second.show(fm, "second");
        shadowOf(Looper.getMainLooper()).idle();
        // The older dialog still exists; hiding is observed only through its window alpha dropping
        // to 0.
        assertEquals(0f, first.getDialog().getWindow().getAttributes().alpha, 0f);

        second.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the newer alert must bring the older window back to full alpha 1.
        assertEquals(1f, first.getDialog().getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void anAlertShownTwiceAtOnceIsAddedOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        GOCustomFragment alert = new GOCustomFragment();

        alert.show(fm, "alert");
        // Both show calls are queued before the looper idles, so the second one arrives while the
        // first add is still pending. A single fragment afterwards means the duplicate was
        // dropped.
        alert.show(fm, "alert");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fm.getFragments().size());
    }
}
