/*
 * Loads IAddressPopupService from the router and calls showPopup without passing any activity. It
 * then checks that the address drawer dialog appears with its title. The only link to the page is
 * that the activity built first is on top, so it has to be built before showPopup. After each test
 * the drawer is hidden through AddressPopupManager.
 */
package com.didi.payment.base.penalty;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.base.service.IAddressPopupService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/*
 * The wallet home's penalty pop task asks the router for IAddressPopupService (AddressPopupImpl),
 * whose popup opens the address drawer on the page on top.
 */
@RunWith(RobolectricTestRunner.class)
public class PenaltyAddressServiceTest {

    /** The drawer is kept once per process: close it for the tests that follow. */
    @After
    public void closeTheDrawer() {
        // Runs after every test in this class, pass or fail, so a failing test does not leave the
        // drawer up for the next one.
        AddressPopupManager.INSTANCE.hideDialog();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theServicesPopupShowsTheAddressDrawerOnThePageOnTop() {
        // The activity is not kept; it only has to exist as the resumed page when the service
        // looks for one.
        Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IAddressPopupService service = (IAddressPopupService) UrlRouter.load(IAddressPopupService.class).get();
        assertNotNull(service);
        // The same info as in the route test, but here the drawer is opened through the service
        // rather than the route.
        service.showPopup(new AddressPopupInfo("Confirm your address", "We need it to release your balance",
                "req-1", "gov-1", "Add address", "dhttps://wallet.example/address", null));
        // Drains posted work so the dialog exists before ShadowDialog is read.
        ShadowLooper.idleMainLooper();

        Dialog drawer = ShadowDialog.getLatestDialog();
        assertNotNull(drawer);
        assertTrue(drawer.isShowing());
        assertTrue(shows(drawer.getWindow().getDecorView(), "Confirm your address"));
    }
}
