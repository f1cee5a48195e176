/*
 * A screen that hands the base its error view sees that view shown and hidden by the view model's
 * net-error flag.
 */
package com.didi.sdk.global.base.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs with a plain android.app.Application rather than one named in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    public static class PageVM extends BaseVM {
        public PageVM(Application application) {
            super(application);
        }
    }

    public static class PageActivity extends BaseActivity<PageVM> {
        FrameLayout errorView;
        PageVM pageVm;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            errorView = new FrameLayout(this);
            // The error view is registered with the base before the view model is bound. From then
            // on the test drives it only through the view model's net-error LiveData.
            setNetworkErrorView(errorView);
            pageVm = new PageVM(getApplication());
            bindVm(pageVm);
        }
    }

    @Test
    public void theNetErrorFlagShowsAndHidesTheErrorView() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        // setValue on the main thread reaches the observers of the resumed activity at once, so
        // visibility can be checked right away without idling.
        page.pageVm.isNetErrorLD().setValue(true);
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        page.pageVm.isNetErrorLD().setValue(false);
        assertEquals(View.GONE, page.errorView.getVisibility());
    }
}
