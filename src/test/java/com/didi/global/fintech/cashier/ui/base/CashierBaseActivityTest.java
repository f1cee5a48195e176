/*
 * A cashier screen that hands the base its error view sees that view shown and hidden by the view
 * model's net-error flag.
 */
package com.didi.global.fintech.cashier.ui.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric with the plain platform Application; setup in the test drives the activity through
 * its lifecycle so the base's init hooks fill the fields read later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierBaseActivityTest {

    public static class PageVM extends CashierBaseVM {
        public PageVM(Application application) {
            super(application);
        }
    }

    /**
     * Minimal page: a platform list-item layout as content, an error view handed to the base in
     * initView, and a view model observed in initData.
     */
    public static class PageActivity extends CashierBaseActivity<PageVM> {
        FrameLayout errorView;
        PageVM pageVm;

        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }

        @Override public void initView() {
            errorView = new FrameLayout(this);
            // The base toggles this view's visibility, and the test reads it directly from the
            // field.
            setNetErrorView(errorView);
        }

        @Override public void initListener() { }

        @Override public void initData() {
            pageVm = new PageVM(getApplication());
            // Connects pageVm's LiveData to the base, so a later change to isNetErrorLD shows or
            // hides errorView.
            observeViewModel(pageVm);
        }
    }

    @Test
    public void theNetErrorFlagShowsAndHidesTheErrorView() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        // LiveData setValue reaches active observers at once on the main thread, so the visibility
        // can be asserted on the very next line.
        page.pageVm.isNetErrorLD().setValue(true);
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        page.pageVm.isNetErrorLD().setValue(false);
        // Clearing the flag hides the view with GONE, not INVISIBLE.
        assertEquals(View.GONE, page.errorView.getVisibility());
    }
}
