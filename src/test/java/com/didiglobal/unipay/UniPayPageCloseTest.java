/*
 * Runs one payment round trip in Robolectric. A plain host activity starts the payment page for a
 * result, and the page is then built from the very intent it was started with. The test clicks the
 * page's first button and hands the recorded result back by hand through handleActivityResult.
 * Recorder stands in for the JavaScript callback, and find reaches widgets by class because they
 * have no ids.
 */
package com.didiglobal.unipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import wallet.WalletComponentSwitch;

/*
 * A web page's UniPay request (version 1, the UniPay middle platform) opens the UniPay page, which
 * shows the order being paid. Closing it hands the page back as cancelled by the user (code 2),
 * and the web page's callback gets that answer once the host passes the result on.
 */
@RunWith(RobolectricTestRunner.class)
public class UniPayPageCloseTest {

    /**
     * Keeps the first argument of each callback call, or null when the call has none, so the test
     * can count answers and inspect their payload.
     */
    private static final class Recorder extends JsCallback {
        final List<Object> answers = new ArrayList<>();

        Recorder() {
            super(null, "cb-1");
        }

        @Override
        public void onCallBack(Object... args) {
            answers.add(args.length > 0 ? args[0] : null);
        }
    }

    /**
     * Depth-first pre-order search. The view itself is tested before its children, and the first
     * match in child order wins. Returns null when nothing in the subtree is an instance of type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void closingThePageAnswersTheWebPageWithUserCancel() throws Exception {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder callback = new Recorder();
        WalletComponentSwitch.getInstance().startUniPayActivity(web,
                new JSONObject("{\"version\":\"1\",\"sign\":\"s1\",\"signType\":\"RSA\",\"bizContent\":\"{}\",\"outTradeId\":\"T42\"}"),
                callback);
        // 201 is the request code the host must later pass back to handleActivityResult.
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(201, started.requestCode);

        // Built from the captured intent, the page sees exactly the extras the switch packed from
        // the JSON request.
        UnipayEntranceActivity page = Robolectric.buildActivity(UnipayEntranceActivity.class, started.intent).setup().get();
        View content = page.findViewById(android.R.id.content);
        // Button is itself a TextView, so this returns whichever comes first in the tree; the
        // assertion holds only while the order label precedes the button.
        TextView order = find(content, TextView.class);
        assertEquals("T42", order.getText().toString());

        find(content, Button.class).performClick();
        assertTrue(page.isFinishing());
        // The cancel is not signalled by the result code, which is RESULT_OK. The switch derives
        // code 2 from what it is handed below.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(callback.answers.isEmpty());

        // Forwards exactly what the page left behind, as a host's onActivityResult would.
        WalletComponentSwitch.getInstance().handleActivityResult(201, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(1, callback.answers.size());
        JSONObject answer = (JSONObject) callback.answers.get(0);
        assertEquals(2, answer.getInt("code"));
        assertEquals("", answer.getString("message"));
    }
}
