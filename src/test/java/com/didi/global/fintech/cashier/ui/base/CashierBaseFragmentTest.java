/*
 * A cashier fragment that hands the base its view model and loading bar sees the bar started and
 * stopped by the view model's loading flag.
 */
package com.didi.global.fintech.cashier.ui.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM;
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierBaseFragmentTest {

    public static class PageVM extends CashierBaseVM {
        public PageVM(Application application) {
            super(application);
        }
    }

    public static class PageFragment extends CashierBaseFragment<PageVM> {
        /**
         * Built with the application when the fragment object is created, before it is attached,
         * so it already exists when initView hands it to the base.
         */
        final PageVM pageVm = new PageVM(RuntimeEnvironment.getApplication());
        WalletLoadingProgressBar loading;

        @Override public void initParamData(Bundle savedInstanceState) { }

        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }

        @Override public void initView(View rootView) {
            // requireContext only works once the fragment is attached, which holds by the time
            // initView runs.
            loading = new WalletLoadingProgressBar(requireContext());
            setLoadingView(loading);
            // Hands pageVm to the base; its loading flag then drives the bar set just above.
            setVm(pageVm);
        }
    }

    @Test
    public void theLoadingFlagStartsAndStopsTheLoadingBar() {
        // A plain started activity hosts the fragment; its content container receives the fragment
        // below.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment page = new PageFragment();
        // commitNow runs the transaction synchronously, so the fragment's view and initView exist
        // before the next line touches pageVm.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // setValue dispatches at once to active observers, so the bar's visibility can be checked
        // directly.
        page.pageVm.isLoadingLD().setValue(true);
        assertEquals(View.VISIBLE, page.loading.getVisibility());
        page.pageVm.isLoadingLD().setValue(false);
        // Clearing the flag ends with GONE rather than INVISIBLE.
        assertEquals(View.GONE, page.loading.getVisibility());
    }
}
