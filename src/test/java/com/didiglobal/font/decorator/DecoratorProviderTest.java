/*
 * Checks that starting DecoratorProvider makes activities created afterwards inflate text views as
 * GlobalTextView. The provider is attached either by hand or from the manifest's provider list.
 * MMKV is initialised before every test, and the provider is always attached before the activity
 * is built. One case uses an activity that installs its own inflater factory first, to check that
 * both factories take part.
 */
package com.didiglobal.font.decorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didiglobal.fleet.R;
import com.didiglobal.ui.text.GlobalTextView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DecoratorProviderTest {

    /** A page that, like RawActivity, sets its own factory before the lifecycle callbacks run. */
    public static class FactoryActivity extends Activity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // Set before super.onCreate, so the factory is already on the inflater when lifecycle
            // callbacks see the activity. An inflater accepts only one factory, so anything added
            // later has to work alongside this one.
            LayoutInflater.from(this).setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    // Returns null for every other tag so that it falls through to whatever
                    // handles it next.
                    return "LinearLayout".equals(name) ? new MarkedLayout(context, attrs) : null;
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return onCreateView(null, name, context, attrs);
                }
            });
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * A LinearLayout subclass used only to show that the page's own factory made a view.
     */
    public static class MarkedLayout extends LinearLayout {
        public MarkedLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    @Before
    public void startStores() {
        // the app initialises MMKV at start; the font helper reads its settings from it
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    /** As the system does at process start: a same-package provider gets the Application as context. */
    private static void startProvider() {
        // attachInfo calls the provider's onCreate; an empty ProviderInfo is enough here.
        new DecoratorProvider().attachInfo(RuntimeEnvironment.getApplication(), new ProviderInfo());
    }

    @Test
    public void providerMakesEveryNewPageInflateFontAwareTextViews() {
        startProvider();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();

        // Inflated with no parent, so root is the layout's own top view.
        ViewGroup root = (ViewGroup) page.get().getLayoutInflater().inflate(R.layout.dialog_bottom, null);

        assertEquals(2, root.getChildCount());
        assertTrue(root.getChildAt(0) instanceof GlobalTextView);
        assertTrue(root.getChildAt(1) instanceof GlobalTextView);
        // The replacement view keeps the id from the layout, so findViewById still finds it.
        assertSame(root.getChildAt(1), root.findViewById(R.id.tv_confirm));
    }

    @Test
    public void aFactoryAlreadySetByThePageIsKeptInFrontOfTheDecorators() {
        startProvider();
        FactoryActivity page = Robolectric.buildActivity(FactoryActivity.class).setup().get();

        ViewGroup root = (ViewGroup) page.getLayoutInflater().inflate(R.layout.dialog_bottom, null);

        // the page's own factory still makes the tags it knows, the decorators make the rest
        assertTrue(root instanceof MarkedLayout);
        assertTrue(root.getChildAt(0) instanceof GlobalTextView);
    }

    /** As the system starts the process: each provider the manifest declares is made and attached. */
    @Test
    public void theManifestsProviderDecoratesPagesFromProcessStart() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Each provider the package manager lists for this package is created through its
        // no-argument constructor and attached with its own info.
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            ((ContentProvider) Class.forName(info.name).newInstance()).attachInfo(app, info);
        }
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        ViewGroup root = (ViewGroup) page.getLayoutInflater().inflate(R.layout.dialog_bottom, null);

        assertTrue(root.getChildAt(0) instanceof GlobalTextView);
    }
}
