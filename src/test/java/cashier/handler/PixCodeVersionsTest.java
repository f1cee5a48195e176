/*
 * A pix_code action of versions 2 to 5 opens that version's own code screen (the prepay dialog, the
 * code fragment, the V4 and V5 dialogs), which shows the action's code. The V4 and V5 dialogs poll the
 * pay status while they are shown.
 */
package cashier.handler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.pix.prepayflow.GlobalCashierPixPrePayPresenter;
import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
import com.google.gson.Gson;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cashier.handlers.CashierHandlerRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PixCodeVersionsTest {

    /**
     * showsCode does a substring match on every text view, so this value must not appear by chance
     * in the amount or other text of a screen.
     */
    private static final String CODE = "00020126580014br.gov.bcb.pix0136c0de";

    /**
     * Walks the view tree depth first and returns true at the first TextView whose text contains
     * CODE. A view that is neither a TextView nor a ViewGroup, or a group with no children, yields
     * false. Because the match is a substring, a screen that surrounds the code with other text
     * still passes.
     */
    private static boolean showsCode(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(CODE)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsCode(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /**
     * Each test calls this before handling an action. It initialises the CashierFacade singleton
     * with the application, a fixed theme and an anonymous CashierConfig whose getters all return
     * constants.
     */
    private static void initCashier() {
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
    }

    @Test
    public void eachVersionOpensItsOwnCodeScreen() {
        initCashier();
        // Each pair is a pix_version and the fragment tag its screen is added under. Version 3's
        // tag is a package-qualified string; the other three are dialog class names.
        String[][] screens = {
                {"2", "GlobalCashierPixPrePayDlg"},
                {"3", "com.didi.global.fintech.cashier.pix.pix_code_fragment_tag"},
                {"4", "CashierPixCodeV4Dlg"},
                {"5", "CashierPixCodeV5Dlg"}};
        for (String[] screen : screens) {
            // A new activity for each version keeps a fragment from an earlier entry from
            // satisfying a later tag lookup.
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // Besides the code, the action carries a displayed amount and a count_down_time of
            // 600, so every screen gets the same data.
            CashierAction action = new Gson().fromJson("{\"action\":\"pix_code\",\"action_data\":{"
                    + "\"pix_version\":\"" + screen[0] + "\",\"qr_code_data\":\"" + CODE + "\","
                    + "\"pay_amount\":{\"display\":\"R$ 12,00\"},\"count_down_time\":600}}", CashierAction.class);
            assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                    action, new CashierParam(), "pix-scene"));
            // This drains the main looper one task at a time and flushes transactions until the
            // tag appears. It is capped at 100 rounds, so a screen that never opens fails the
            // assert below instead of spinning forever.
            for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag(screen[1]) == null; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
                activity.getSupportFragmentManager().executePendingTransactions();
            }
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(screen[1]);
            // The version in the message shows which table entry failed.
            assertNotNull("version " + screen[0], shown);
            assertTrue("version " + screen[0], showsCode(shown.requireView()));
        }
    }

    @Test
    public void thePrepayDialogOfAnActionWithoutAnAmountShowsTheCode() {
        initCashier();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This is version 2 again but without pay_amount, so the prepay dialog must still show the
        // code when there is no amount.
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_code\",\"action_data\":{"
                + "\"pix_version\":\"2\",\"qr_code_data\":\"" + CODE + "\",\"count_down_time\":600}}", CashierAction.class);
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action, new CashierParam(), "pix-scene"));
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("GlobalCashierPixPrePayDlg") == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("GlobalCashierPixPrePayDlg");
        assertNotNull(shown);
        assertTrue(showsCode(shown.requireView()));
    }

    @Test
    public void theV4DialogPollsThePayStatusWhileItIsShown() throws Exception {
        initCashier();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_code\",\"action_data\":{"
                + "\"pix_version\":\"4\",\"qr_code_data\":\"" + CODE + "\",\"count_down_time\":600}}", CashierAction.class);
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action, new CashierParam(), "pix-scene"));
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("CashierPixCodeV4Dlg") == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("CashierPixCodeV4Dlg");
        // The field is read by reflection, with setAccessible lifting access checks.
        // getDeclaredField only finds a field declared on the dialog's own class, not one it
        // inherits, so renaming or moving it throws NoSuchFieldException.
        Field presenter = shown.getClass().getDeclaredField("presenter");
        presenter.setAccessible(true);
        // getPolling() on the current sync strategy being true is what this test takes as polling
        // while the dialog is shown.
        assertTrue(((GlobalCashierPixPrePayPresenter) presenter.get(shown)).currentSyncStrategy().getPolling());
    }

    @Test
    public void theV5DialogPollsThePayStatusWhileItIsShown() throws Exception {
        initCashier();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_code\",\"action_data\":{"
                + "\"pix_version\":\"5\",\"qr_code_data\":\"" + CODE + "\",\"count_down_time\":600}}", CashierAction.class);
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action, new CashierParam(), "pix-scene"));
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("CashierPixCodeV5Dlg") == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("CashierPixCodeV5Dlg");
        // This is the same reflective read as for V4; only the version and the tag differ.
        Field presenter = shown.getClass().getDeclaredField("presenter");
        presenter.setAccessible(true);
        assertTrue(((GlobalCashierPixPrePayPresenter) presenter.get(shown)).currentSyncStrategy().getPolling());
    }
}
