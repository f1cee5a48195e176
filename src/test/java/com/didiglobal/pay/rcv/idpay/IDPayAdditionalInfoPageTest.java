/*
 * Checks which step fragment the ID-pay page shows for an additional-info response. open()
 * registers a result launcher on a host activity, has the navigator launch the step, reads back
 * the intent the launcher started and sets up IDPayActivity with it. assertStepShown finds the
 * fragment by tag, checks its class, its container and confirm views, and that the page stays
 * open. The two tests differ only in showLanding and showOnboard.
 */
package com.didiglobal.pay.rcv.idpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse;
import com.didiglobal.pay.rcv.net.response.RCVIDPayAdditionalInfoResponse;
import com.didiglobal.pay.valmerex.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ID-pay additional-info steps (input, confirm) open through the navigator and show their page. */
@RunWith(RobolectricTestRunner.class)
public class IDPayAdditionalInfoPageTest {

    private IDPayActivity open(String data) {
        ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity host = hostController.get();
        // AndroidX requires registration before the host reaches STARTED, so it sits between
        // create() and start(). Results are ignored here.
        ActivityResultLauncher<Intent> launcher = host.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), r -> { });
        hostController.start().resume();
        // Only sessionId is set, so other fields keep Gson defaults.
        RCVAtoDomainResponse domain = new Gson().fromJson("{\"sessionId\":\"s-1\"}", RCVAtoDomainResponse.class);
        IDPayNavigator.INSTANCE.launchAdditionalInfo(host, launcher,
                domain, new Gson().fromJson(data, RCVIDPayAdditionalInfoResponse.class));
        // Robolectric records what the launcher started instead of running it.
        Intent start = shadowOf(host).getNextStartedActivityForResult().intent;
        IDPayActivity page = Robolectric.buildActivity(IDPayActivity.class, start).setup().get();
        // Idling the main looper lets pending fragment transactions commit before the page is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private void assertStepShown(IDPayActivity page, Class<?> step) {
        Fragment shown = page.getSupportFragmentManager().findFragmentByTag("IDPayFragment");
        assertEquals(step, shown.getClass());
        View root = shown.getView();
        assertNotNull(root.findViewById(R.id.container_id_pay));
        assertNotNull(root.findViewById(R.id.btn_confirm));
        assertFalse(page.isFinishing());
    }

    @Test
    public void landingShowsTheInputStep() {
        assertStepShown(open("{\"showLanding\":true}"), IDPayInputFragment.class);
    }

    @Test
    public void onboardingWithoutLandingShowsTheConfirmStep() {
        assertStepShown(open("{\"showLanding\":false,\"showOnboard\":true}"), IDPayConfirmFragment.class);
    }
}
