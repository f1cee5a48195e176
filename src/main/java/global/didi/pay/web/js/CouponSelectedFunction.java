/*
 * Bridge function "selectedCoupon" of the unified-pay web pages: the coupon page hands back the
 * coupon the user picked. The page's argument (the coupon) goes to the page's opener as the
 * "coupon" extra of a RESULT_OK result, and the page closes.
 */
package global.didi.pay.web.js;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.jsbridge.JsFunction;

import org.json.JSONObject;

public class CouponSelectedFunction implements JsFunction {
    public static final String EXTRA_COUPON = "coupon";

    private final Activity mActivity;

    public CouponSelectedFunction(Activity activity) {
        mActivity = activity;
    }

    @Override
    public JSONObject execute(JSONObject args) {
        if (mActivity == null || mActivity.isFinishing()) {
            return null;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_COUPON, args == null ? "{}" : args.toString());
        mActivity.setResult(Activity.RESULT_OK, data);
        mActivity.finish();
        return null;
    }
}
