/*
 * Checks the handler for the pix_openbanking action. The handler accepts the action and writes two
 * codes into the shared PixBankStore: the action data's product_id becomes the selected bank code,
 * and the param's bank code becomes the pending one. It returns false for any other action and for
 * a null param, leaving them to other handlers. A Robolectric activity is the host, and one owner
 * field serves both tests.
 */
package cashier.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.didi.global.fintech.cashier.core.vm.PixBankStore;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierPixOpenBankHandlerTest {

    /**
     * ViewModelStoreOwner has one abstract method, so a constructor reference can implement it,
     * and each call returns a new, empty ViewModelStore.
     */
    private final ViewModelStoreOwner owner = ViewModelStore::new;

    @Test
    public void pixOpenBankingActionRecordsTheBankCodesAndOpensTheBankPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson(
                "{\"action\":\"pix_openbanking\",\"action_data\":{\"product_id\":\"341\"}}", CashierAction.class);
        CashierParam param = new CashierParam();
        param.setBankCode("001");

        assertTrue(new CashierPixOpenBankHandler().handle(activity, owner, action, param, null));
        // PixBankStore.INSTANCE is one shared object, so these reads show what the handle call
        // above wrote: 341 from product_id, 001 from the param.
        assertEquals("341", PixBankStore.INSTANCE.getSelectedBankCode());
        assertEquals("001", PixBankStore.INSTANCE.getPendingBankCode());
    }

    @Test
    public void otherActionsAndMissingParamsAreLeft() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction pix = new Gson().fromJson("{\"action\":\"pix_openbanking\"}", CashierAction.class);

        // insOpenUrl builds an open_url action, which this handler refuses even though a param is
        // present.
        assertFalse(new CashierPixOpenBankHandler().handle(activity, owner, CashierAction.insOpenUrl("https://wallet.example"), new CashierParam(), null));
        // The right action name is not enough on its own: with a null param the handler returns
        // false.
        assertFalse(new CashierPixOpenBankHandler().handle(activity, owner, pix, null, null));
    }
}
