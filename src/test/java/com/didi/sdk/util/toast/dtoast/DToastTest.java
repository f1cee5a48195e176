/*
 * Builds DToast with a lambda that creates its view and checks the result through ShadowToast. The
 * locale test sets a PickerConfig on the PickerConfigManager singleton, so the config is reset
 * after each test.
 */
package com.didi.sdk.util.toast.dtoast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.view.dialog.PickerConfig;
import com.didi.sdk.view.dialog.PickerConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The toast shows the view its entity builds, and drops a second show within 100 ms. */
@RunWith(RobolectricTestRunner.class)
public class DToastTest {

    @After
    public void resetConfig() {
        // Clears the singleton's config so the France locale does not reach other tests.
        PickerConfigManager.getInstance().setConfig(null);
    }

    @Test
    public void showsEntityViewOncePerInterval() {
        final List<View> built = new ArrayList<>();
        // Records every view it builds, so the test can tell how many times the entity was asked
        // for a view.
        DToast toast = new DToast(RuntimeEnvironment.getApplication(), () -> {
            TextView view = new TextView(RuntimeEnvironment.getApplication());
            view.setText("Copied");
            built.add(view);
            return view;
        });
        toast.show();
        // The second show comes within 100 ms: the entity is not called again and only one toast
        // is shown.
        toast.show();

        assertEquals(1, built.size());
        assertEquals(1, ShadowToast.shownToastCount());
        assertSame(built.get(0), ShadowToast.getLatestToast().getView());
    }

    @Test
    public void showPutsConfiguredLocaleInForce() {
        // The manager is initialised with the application before a config is set.
        PickerConfigManager.getInstance().init(RuntimeEnvironment.getApplication());
        PickerConfig config = new PickerConfig();
        config.setLocale(Locale.FRANCE);
        PickerConfigManager.getInstance().setConfig(config);
        final List<Locale> seen = new ArrayList<>();
        new DToast(RuntimeEnvironment.getApplication(), () -> {
            // Read inside the lambda, so this shows the locale already in force when the view is
            // built.
            seen.add(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale);
            return new TextView(RuntimeEnvironment.getApplication());
        }).show();

        assertEquals(Locale.FRANCE, seen.get(0));
    }
}
