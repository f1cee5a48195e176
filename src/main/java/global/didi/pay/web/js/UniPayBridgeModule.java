/*
 * Hybrid bridge module that adds two coupon JS functions to the ones FusionBridgeModule registers:
 * "selectedCoupon" and "cancelSelectedCoupon".
 */
package global.didi.pay.web.js;

import android.app.Activity;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.global.fintech.membership.view.webview.FusionBridgeModule;

public class UniPayBridgeModule extends FusionBridgeModule {
    private Activity mActivity;

    public UniPayBridgeModule(HybridableContainer container) {
        super(container);
        this.mActivity = container.getActivity();
        // Must run after mActivity is assigned, because both coupon functions are built with that
        // activity.
        addUniPayFunction();
    }

    private void addUniPayFunction() {
        //优惠券选择回填
        addFunction("selectedCoupon", new CouponSelectedFunction(mActivity));
        //取消选择优惠券
        addFunction("cancelSelectedCoupon", new CouponCancelFunction(mActivity));
    }
}
