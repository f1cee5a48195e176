package com.didi.sdk.util.toast.dtoast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The toast shows the view its entity builds, and drops a second show within 100 ms. */
@RunWith(RobolectricTestRunner.class)
public class DToastTest {

    @Test
    public void showsEntityViewOncePerInterval() {
        final List<View> built = new ArrayList<>();
        DToast toast = new DToast(RuntimeEnvironment.getApplication(), () -> {
            TextView view = new TextView(RuntimeEnvironment.getApplication());
            view.setText("Copied");
            built.add(view);
            return view;
        });
        toast.show();
        toast.show();

        assertEquals(1, built.size());
        assertEquals(1, ShadowToast.shownToastCount());
        assertSame(built.get(0), ShadowToast.getLatestToast().getView());
    }
}
