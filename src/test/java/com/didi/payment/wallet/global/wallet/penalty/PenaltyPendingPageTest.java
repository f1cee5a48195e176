package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.didi.payment.home.R;
import com.didi.payment.wallet.global.wallet.penalty.resp.FeedbackResult;
import com.didi.payment.wallet.global.wallet.penalty.resp.HintPageInfo;
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyPage;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/*
 * The pending page of a penalty case under review: on the last page of a case, with another case
 * of the flow waiting, its button asks in a drawer whether to go on; the page stays until the user
 * answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PenaltyPendingPageTest {

    // Other penalty tests leave the router on a step of their own flow.
    @Before
    @After
    public void noFlow() {
        PenaltyRouter.Companion.setPenaltyNew(false);
        PenaltyRouter.Companion.setExternalIds(null);
        PenaltyRouter.Companion.setPenaltyFlowsInfo(null);
        PenaltyRouter.Companion.setPenaltyPageList(null);
        PenaltyRouter.Companion.setCurrentStep(0);
    }

    @Test
    public void withAnotherCaseWaitingTheButtonAsksAndThePageStays() {
        PenaltyRouter.Companion.setPenaltyNew(true);
        PenaltyRouter.Companion.setExternalIds(Collections.singletonList("e1"));
        PenaltyRouter.Companion.setPenaltyFlowsInfo(Collections.singletonList(Collections.singletonList(new PenaltyPage())));
        FeedbackResult info = new FeedbackResult();
        info.setHintPageInfo(new HintPageInfo("Another case", "One more case needs you", "Continue", "Not now"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PenaltyPendingActivity.class)
                .putExtra("pendingPageInfo", info);
        PenaltyPendingActivity page = Robolectric.buildActivity(PenaltyPendingActivity.class, intent).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View confirm = page.findViewById(R.id.btn_confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog drawer = ShadowDialog.getLatestDialog();
        assertNotNull(drawer);
        assertTrue(drawer.isShowing());
        assertFalse(page.isFinishing());
    }
}
