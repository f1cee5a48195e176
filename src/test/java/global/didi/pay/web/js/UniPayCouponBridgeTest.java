/*
 * Calls the coupon methods of a web view's JavaScript bridge directly from Java and checks how the
 * hosting activity finishes. After the unified pay component is initialised, selectedCoupon must
 * finish its activity with RESULT_OK and an extra holding the coupon JSON. The couponId is read
 * back from that extra. cancelSelectedCoupon must finish a second activity, also with RESULT_OK
 * but without the coupon extra.
 */
package global.didi.pay.web.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.didi.onehybrid.container.FusionWebView;
import com.didiglobal.unipay.UniPayComponent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/*
 * Once the unified pay is set up (UniPayComponent.initSDK), a coupon web page calls its bridge:
 * selectedCoupon hands the picked coupon back to the opener and closes the page;
 * cancelSelectedCoupon closes it with a result that carries no coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class UniPayCouponBridgeTest {

    /**
     * Puts a new web view into the activity as its content view and returns it; each case uses its
     * own activity, so the results do not mix.
     */
    private static FusionWebView page(Activity activity) {
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        return webView;
    }

    @Test
    public void theCouponPageHandsBackOrDropsTheCoupon() throws Exception {
        // The component is set up before any bridge call is made.
        new UniPayComponent().initSDK(RuntimeEnvironment.getApplication());

        Activity picked = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments go as a JSON array string holding one object; the last argument is an
        // empty string.
        page(picked).getJavascriptBridge().invokeNativeMethod("UniPayBridgeModule", "selectedCoupon",
                "[{\"couponId\":\"C-42\",\"amount\":500}]", "");
        ShadowActivity shadow = shadowOf(picked);
        assertTrue(picked.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The extra is a JSON string, parsed back to read couponId "C-42".
        JSONObject coupon = new JSONObject(shadow.getResultIntent().getStringExtra(CouponSelectedFunction.EXTRA_COUPON));
        assertEquals("C-42", coupon.getString("couponId"));

        Activity dropped = Robolectric.buildActivity(Activity.class).setup().get();
        page(dropped).getJavascriptBridge().invokeNativeMethod("UniPayBridgeModule", "cancelSelectedCoupon", "[{}]", "");
        assertTrue(dropped.isFinishing());
        // A cancel also reports RESULT_OK, so it differs from a pick only by the missing extra.
        assertEquals(Activity.RESULT_OK, shadowOf(dropped).getResultCode());
        assertFalse(shadowOf(dropped).getResultIntent().hasExtra(CouponSelectedFunction.EXTRA_COUPON));
    }
}
