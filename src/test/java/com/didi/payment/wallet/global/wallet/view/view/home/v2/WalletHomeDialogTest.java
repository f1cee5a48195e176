/*
 * Shows a WalletHomeDialog in a FragmentActivity, recreates the activity, and reads the Omega
 * events to check that the restored pop-up reported its show event with the same link. Idling
 * after show commits the fragment transaction, and idling after recreate lets the restored
 * fragment appear.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp;
import com.didichuxing.omega.sdk.Omega;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/*
 * The wallet home's image pop-up: shown again with its own link when its activity is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeDialogTest {

    @Test
    public void aShowingPopUpComesBackWithItsLinkWhenTheActivityIsRecreated() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        WalletPopUpWindowResp.Data data = new Gson().fromJson("{\"linkUrl\":\"https://wallet.example/gift\"}",
                WalletPopUpWindowResp.Data.class);
        new WalletHomeDialog(data).show(page.get().getSupportFragmentManager(), "home");
        ShadowLooper.idleMainLooper();
        page.recreate();
        ShadowLooper.idleMainLooper();

        // Only the newest event is read: it must be the pop-up show event from the recreated
        // dialog, carrying linkUrl as url.
        List<Map<String, Object>> events = Omega.recentEvents();
        assertEquals("fin_wallethome_popup_sw", events.get(events.size() - 1).get("eventId"));
        assertEquals("https://wallet.example/gift", events.get(events.size() - 1).get("url"));
    }
}
