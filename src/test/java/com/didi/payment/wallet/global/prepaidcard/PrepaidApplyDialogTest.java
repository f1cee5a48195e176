/*
 * Shows PrepaidApplyDialog inside a bare FragmentActivity using Gson-parsed pop-up data, and
 * inspects its views after idling the main looper. The first test clicks confirm and waits for a
 * toast. The second recreates the activity and finds the dialog again by its tag. shows searches a
 * toast's view tree for a TextView with exactly the given text.
 */
package com.didi.payment.wallet.global.prepaidcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The home's prepaid card pop-up: the braced words of its title are drawn in the highlight
 * colour without their braces; confirm closes it and starts the card application (whose
 * unreachable server ends in the network-error toast).
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidApplyDialogTest {

    /**
     * Depth-first search: a TextView matches only on its whole text, and a leaf view that is not a
     * TextView never matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void confirmStartsTheApplicationWithTheStyledTitleShown() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WalletPopUpWindowResp.Data data = new Gson().fromJson("{\"title\":\"Open your card, get {R$ 10}\","
                + "\"buttonText\":\"Apply\",\"negativeButtonText\":\"Later\"}", WalletPopUpWindowResp.Data.class);
        PrepaidApplyDialog dialog = new PrepaidApplyDialog(data);
        dialog.show(activity.getSupportFragmentManager(), "prepaid");
        // show commits the fragment transaction asynchronously; idling runs it, so requireView has
        // a view to return.
        ShadowLooper.idleMainLooper();

        TextView title = dialog.requireView().findViewById(com.didi.payment.wallet.R.id.tv_title);
        // The braces around R$ 10 are dropped. "Open your card, get " is 20 characters long, so
        // the highlighted span runs from 20 to 25.
        assertEquals("Open your card, get R$ 10", title.getText().toString());
        Spanned styled = (Spanned) title.getText();
        ForegroundColorSpan[] spans = styled.getSpans(0, styled.length(), ForegroundColorSpan.class);
        // Exactly one coloured span, covering only the words that were inside the braces.
        assertEquals(1, spans.length);
        assertEquals("R$ 10", styled.subSequence(styled.getSpanStart(spans[0]), styled.getSpanEnd(spans[0])).toString());

        dialog.requireView().findViewById(com.didi.payment.wallet.R.id.tv_confirm).performClick();
        // The toast comes only after the failed request returns off the main thread, so this idles
        // and sleeps up to 100 times 50 ms, about 5 seconds.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Confirm dismisses the dialog before the application result arrives.
        assertFalse(dialog.isAdded());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(shows(ShadowToast.getLatestToast().getView(),
                activity.getString(com.didi.payment.base.core.R.string.pay_base_network_error)));
    }

    @Test
    public void aShowingDialogComesBackWithItsTitleWhenTheActivityIsRecreated() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        WalletPopUpWindowResp.Data data = new Gson().fromJson("{\"title\":\"Open your card\"}", WalletPopUpWindowResp.Data.class);
        new PrepaidApplyDialog(data).show(page.get().getSupportFragmentManager(), "prepaid");
        ShadowLooper.idleMainLooper();
        // Recreation destroys the activity, and the fragment manager restores the dialog under the
        // "prepaid" tag as a new instance. The title therefore has to come from the dialog's saved
        // state, not from the constructor argument.
        page.recreate();
        ShadowLooper.idleMainLooper();

        PrepaidApplyDialog restored = (PrepaidApplyDialog) page.get().getSupportFragmentManager().findFragmentByTag("prepaid");
        TextView title = restored.requireView().findViewById(com.didi.payment.wallet.R.id.tv_title);
        assertEquals("Open your card", title.getText().toString());
    }
}
