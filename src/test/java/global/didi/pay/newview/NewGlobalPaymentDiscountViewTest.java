/*
 * Drives the payment discount summary view through updateView and taps on its total row. The first
 * test fills two rows and checks that they start visible. It then taps the total twice to hide and
 * show them and expects two calls of the change callback. An update with an empty list then hides
 * the rows and makes the arrow icon invisible. The second test checks that after the list is
 * emptied, a tap on the total does not bring back the earlier rows.
 */
package global.didi.pay.newview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.didi.unified.pay.R;
import com.didi.unifiedPay.sdk.model.DiscountDeduction;
import com.didi.unifiedPay.sdk.model.DiscountDeductionDisplayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/* The discount summary: rows start expanded, a tap on the total toggles them; no discounts hide the arrow. */
@RunWith(RobolectricTestRunner.class)
public class NewGlobalPaymentDiscountViewTest {

    /**
     * Builds one discount row model by setting its public fields directly; only the name and the
     * amount are filled.
     */
    private static DiscountDeduction discount(String name, String amount) {
        DiscountDeduction d = new DiscountDeduction();
        d.discountName = name;
        d.discountDeduction = amount;
        return d;
    }

    @Test
    public void aTapOnTheTotalCollapsesAndExpandsTheRows() {
        NewGlobalPaymentDiscountView view = new NewGlobalPaymentDiscountView(RuntimeEnvironment.getApplication());
        DiscountDeductionDisplayList list = new DiscountDeductionDisplayList();
        list.totalDiscountName = "Discounts";
        list.totalDiscountDeduction = "-5";
        list.discountDeductionList = new DiscountDeduction[]{discount("Coupon", "-3"), discount("Promo", "-2")};
        AtomicInteger changes = new AtomicInteger();
        // The method reference counts every change the view reports; two taps must bring it to 2.
        view.updateView(list, changes::incrementAndGet);

        ViewGroup rows = view.findViewById(R.id.ll_discount_container);
        assertEquals(2, rows.getChildCount());
        assertEquals(View.VISIBLE, rows.getVisibility());
        view.findViewById(R.id.ll_total_discount).performClick();
        assertEquals(View.GONE, rows.getVisibility());
        view.findViewById(R.id.ll_total_discount).performClick();
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(2, changes.get());

        list.discountDeductionList = new DiscountDeduction[0];
        // This update passes a null callback, and the asserts after it only look at visibility.
        view.updateView(list, null);
        assertEquals(View.GONE, rows.getVisibility());
        // INVISIBLE rather than GONE, so the icon keeps its space in the layout while hidden.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.iv_discount_icon).getVisibility());
    }

    @Test
    public void aTapAfterTheDiscountsAreGoneShowsNoOldRows() {
        NewGlobalPaymentDiscountView view = new NewGlobalPaymentDiscountView(RuntimeEnvironment.getApplication());
        DiscountDeductionDisplayList list = new DiscountDeductionDisplayList();
        list.discountDeductionList = new DiscountDeduction[]{discount("Coupon", "-3")};
        // An empty callback, since this test counts nothing.
        view.updateView(list, () -> { });
        list.discountDeductionList = new DiscountDeduction[0];
        view.updateView(list, null);

        // The tap comes after the list was emptied, so the container must stay GONE rather than
        // reopen with the old coupon row.
        view.findViewById(R.id.ll_total_discount).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.ll_discount_container).getVisibility());
    }
}
