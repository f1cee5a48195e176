/*
 * Bridge function "cancelSelectedCoupon" of the unified-pay web pages: the user drops the coupon
 * chosen before. The page's opener gets a RESULT_OK result without a "coupon" extra (pay without a
 * coupon), and the page closes. Backing out of the page instead leaves RESULT_CANCELED.
 */
package global.didi.pay.web.js;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.jsbridge.JsFunction;

import org.json.JSONObject;

public class CouponCancelFunction implements JsFunction {
    private final Activity mActivity;

    public CouponCancelFunction(Activity activity) {
        mActivity = activity;
    }

    @Override
    public JSONObject execute(JSONObject args) {
        if (mActivity == null || mActivity.isFinishing()) {
            return null;
        }
        mActivity.setResult(Activity.RESULT_OK, new Intent());
        mActivity.finish();
        return null;
    }
}
