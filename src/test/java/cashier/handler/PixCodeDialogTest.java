/*
 * A pix_code action of a version with no page of its own opens the Pix dialog, which shows the
 * code in the Pix code view: the copy puts the code on the clipboard and turns the view to
 * "I have paid", which closes the dialog with a pending pay.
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
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.base.module.result.CPayResult;
import com.didi.global.fintech.cashier.base.module.result.CPayStatus;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.pix.GlobalCashierPixDialog;
import com.didi.global.fintech.cashier.pix.R;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.once.OnceValue;
import cashier.handlers.CashierHandlerRegistry;
import viewmodel.PixCodeVMProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PixCodeDialogTest {

    /**
     * The test compares this string verbatim with the text in the code view and with the
     * clipboard, so it must reach both unchanged.
     */
    private static final String CODE = "00020126580014br.gov.bcb.pix0136f00d";

    @Test
    public void theCodeIsCopiedThenPaidClosesWithAPendingPay() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Version 9 is none of 2 to 5, which PixCodeVersionsTest maps to their own screens.
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_code\",\"action_data\":{"
                + "\"pix_version\":\"9\",\"qr_code_data\":\"" + CODE + "\"}}", CashierAction.class);
        // handleAction returning true only shows that the registry took the action; the dialog is
        // looked up separately below.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action, new CashierParam(), "pix-scene"));
        String tag = GlobalCashierPixDialog.class.getSimpleName();
        // The dialog can be added by work posted to the main looper, so each round runs one task
        // and flushes pending fragment transactions. The loop stops when the tag is found or after
        // 50 rounds, so a dialog that never opens fails the assertNotNull instead of hanging.
        for (int i = 0; i < 50 && activity.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        Fragment dlg = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(dlg);
        View view = dlg.requireView();
        assertEquals(CODE, ((TextView) view.findViewById(R.id.tv_pix_code_detail)).getText().toString());
        // Before the copy, only the confirm button is offered and the paid button stays hidden.
        assertEquals(View.GONE, view.findViewById(R.id.btn_pix_code_paid).getVisibility());

        // The confirm click is the copy step: it fills the clipboard and swaps which button is
        // visible.
        view.findViewById(R.id.btn_pix_code_confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CODE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.btn_pix_code_confirm).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_pix_code_paid).getVisibility());

        view.findViewById(R.id.btn_pix_code_paid).performClick();
        // The result is wrapped in a OnceValue, so take() hands it out once. The VM is looked up
        // by the same activity that hosted the dialog.
        OnceValue<CPayResult> result = PixCodeVMProvider.INSTANCE.getPixCodeVM(activity).getPayResultLiveData().getValue();
        assertEquals(CPayStatus.PENDING, result.take().getPayStatus());
        // The dismissal only completes once the main looper is drained, so the tag lookup after it
        // returns null.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
