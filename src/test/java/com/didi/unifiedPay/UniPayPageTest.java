/*
 * Opens UniPayPageActivity with a JSON pay parameter in the intent and reads its label and value
 * views, then drives one exit per test: the back key for a trip order, an empty parameter, or a
 * PayErrorEvent on the default EventBus for a merchant order. Each exit is read from the result
 * code and the "code" extra. Every test destroys its controller so the page's teardown runs before
 * the next test.
 */
package com.didi.unifiedPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.didi.unified.pay.R;
import com.didi.unifiedPay.component.model.PayErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/*
 * The unified-pay page opened with an order: a trip order (bid and oid) shows its order id and the
 * back key hands the page back as cancelled (code 2); a merchant order shows its trade id and a
 * pay error 1059 on the event bus ends the page as failed (code 3).
 */
@RunWith(RobolectricTestRunner.class)
public class UniPayPageTest {

    /**
     * setup runs create, start and resume so the views exist; the controller is returned so the
     * test can destroy the page.
     */
    private static ActivityController<UniPayPageActivity> open(String payParam) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniPayPageActivity.class);
        intent.putExtra(UniPayActivity.UNI_PAY_PARAM, payParam);
        return Robolectric.buildActivity(UniPayPageActivity.class, intent).setup();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void tripOrderShowsItsOrderAndBackCancels() {
        // bid and oid are present, so the page shows the trip label with oid O17 as the value.
        ActivityController<UniPayPageActivity> controller = open("{\"sid\":\"s1\",\"bid\":3,\"oid\":\"O17\"}");
        UniPayPageActivity page = controller.get();
        assertEquals("Trip order", text(page, R.id.total_pay_area_label));
        assertEquals("O17", text(page, R.id.total_pay_area_value));
        // The pay button stays disabled on this page.
        assertFalse(page.findViewById(R.id.oc_btn_pay).isEnabled());

        // onKeyUp returning true shows that the page handles back itself; it finishes with
        // RESULT_OK and puts the outcome in the extra.
        assertTrue(page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(2, shadowOf(page).getResultIntent().getIntExtra("code", 0));
        controller.destroy();
    }

    @Test
    public void emptyPayParamClosesThePageWithoutBuildingIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniPayPageActivity.class);
        intent.putExtra(UniPayActivity.UNI_PAY_PARAM, "");
        // Only create is run, because an empty parameter finishes the page during create.
        ActivityController<UniPayPageActivity> controller =
                Robolectric.buildActivity(UniPayPageActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void merchantOrderEndsAsFailedOnPayError1059() {
        ActivityController<UniPayPageActivity> controller = open("{\"sid\":\"s1\",\"outTradeId\":\"T9\"}");
        UniPayPageActivity page = controller.get();
        // With no bid or oid, the trade id T9 is shown as the value.
        assertEquals("T9", text(page, R.id.total_pay_area_value));

        // Code 1001 leaves the page open, since only 1059 ends it. The check right after post
        // shows that delivery happens at once on the posting thread.
        EventBus.getDefault().post(new PayErrorEvent(1001, "other"));
        assertFalse(page.isFinishing());
        EventBus.getDefault().post(new PayErrorEvent(1059, "declined"));
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(3, result.getIntExtra("code", 0));
        // The event's message is passed into the result intent as it was posted.
        assertEquals("declined", result.getStringExtra("message"));
        controller.destroy();
    }
}
