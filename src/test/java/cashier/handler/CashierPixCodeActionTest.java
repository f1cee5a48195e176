/*
 * Initializes the cashier facade with a fixed config and feeds the handler registry a version 6
 * pix_code action parsed from JSON. It then runs main-looper tasks until the code dialog's
 * fragment appears, so every test starts with the dialog shown. The tests check the dialog's code
 * and amount, copying to the clipboard, the back button cancelling the pay, a pending result once
 * the prepay cannot reach a server, and that the presenter polls. payResult() reads the result
 * held by the view model for the activity.
 */
package cashier.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.base.module.result.CPayResult;
import com.didi.global.fintech.cashier.base.module.result.CPayStatus;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.pix.R;
import com.didi.global.fintech.cashier.pix.prepayflow.GlobalCashierPixPrePayPresenter;
import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import app.once.OnceValue;
import cashier.handlers.CashierHandlerRegistry;
import viewmodel.PixCodeVMProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierPixCodeActionTest {

    /**
     * The code is compared only as text, against the dialog label and the clipboard.
     */
    private static final String CODE = "00020126580014br.gov.bcb.pix0136a1b2c3";

    private FragmentActivity activity;

    @Before
    public void initCashier() {
        // The config answers every getter with a fixed value; no test here checks those values.
        CashierFacade.getInstance().init(RuntimeEnvironment.getApplication(), ThemeType.THEME_99_SODA, new CashierConfig() {
            public String getUid() { return "7"; }
            public String getCityId() { return "55000199"; }
            public String getLocale() { return "pt-BR"; }
            public String getToken() { return "token"; }
            public String getDeviceId() { return "device"; }
            public String getSUUID() { return "suuid"; }
            public double getLat() { return -23.5; }
            public double getLng() { return -46.6; }
            public String getLanguage() { return "pt-BR"; }
            public String getCountry() { return "BR"; }
            public String getUUID() { return "uuid"; }
        });
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tests expect this version 6 action to show the dialog tagged CashierPixCodeV6Dlg,
        // with pay_amount's display text as its amount.
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_code\",\"action_data\":{"
                + "\"pix_version\":\"6\",\"qr_code_data\":\"" + CODE + "\","
                + "\"pay_amount\":{\"display\":\"R$ 12,00\"},\"count_down_time\":600}}", CashierAction.class);
        // true means the registry found a handler that took the pix_code action.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action, new CashierParam(), "pix-scene"));
        // the dialog is shown from a posted task; run tasks one by one so the prepay reply is not
        // delivered with them
        runTasksUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * Runs at most 100 single main-looper tasks and stops as soon as done holds. If done never
     * holds, it simply returns and the assertions after it fail.
     */
    private void runTasksUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            // Pending fragment transactions are flushed after each task, so done sees at once a
            // fragment that task added or removed.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Returns null while the live data holds nothing; otherwise it takes the value out of its
     * OnceValue wrapper.
     */
    private CPayResult payResult() {
        OnceValue<CPayResult> result = PixCodeVMProvider.INSTANCE.getPixCodeVM(activity).getPayResultLiveData().getValue();
        return result == null ? null : result.take();
    }

    @Test
    public void aVersion6PixActionShowsTheCodeWhichCopiesAndBackCancelsThePay() {
        // The dialog was shown in @Before, so it is looked up by tag rather than waited for.
        Fragment dlg = activity.getSupportFragmentManager().findFragmentByTag("CashierPixCodeV6Dlg");
        assertNotNull(dlg);
        assertEquals(CODE, ((TextView) dlg.requireView().findViewById(R.id.tv_pix_code)).getText().toString());
        assertEquals("R$ 12,00", ((TextView) dlg.requireView().findViewById(R.id.tv_pix_pay_amount)).getText().toString());

        // the clicks drop taps within a second of the clock's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // At two seconds past the clock's start this tap is not dropped, so the code reaches the
        // clipboard.
        dlg.requireView().findViewById(R.id.btn_pix_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CODE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The click sets CANCEL at once, but removing the dialog needs more looper tasks, hence
        // the wait after the assertion.
        dlg.requireView().findViewById(R.id.gc_title_bar_iv_back).performClick();
        assertEquals(CPayStatus.CANCEL, payResult().getPayStatus());
        runTasksUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CashierPixCodeV6Dlg") == null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CashierPixCodeV6Dlg"));
    }

    @Test
    public void whenThePrepayCannotReachTheServerTheCodeClosesWithAPendingResult() throws InterruptedException {
        // This test does not step tasks one by one: it sleeps and idles the looper so that the
        // failed prepay reply is delivered.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CashierPixCodeV6Dlg"));
        CPayResult result = null;
        // It waits up to 100 rounds of 100 ms, about 10 s, for a result to be posted; a slower
        // failure would leave result null.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            result = payResult();
        }
        assertNotNull(result);
        // A prepay that cannot reach a server ends with PENDING, and the dialog is closed as well.
        assertEquals(CPayStatus.PENDING, result.getPayStatus());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CashierPixCodeV6Dlg"));
    }

    @Test
    public void theCodeDialogPollsThePayStatusWhileItIsShown() throws Exception {
        Fragment dlg = activity.getSupportFragmentManager().findFragmentByTag("CashierPixCodeV6Dlg");
        // presenter is read by reflection, so renaming that field in the dialog class breaks this
        // test.
        Field presenter = dlg.getClass().getDeclaredField("presenter");
        presenter.setAccessible(true);
        // Polling is checked right after @Before with nothing else run, while the dialog is still
        // shown.
        assertTrue(((GlobalCashierPixPrePayPresenter) presenter.get(dlg)).currentSyncStrategy().getPolling());
    }
}
