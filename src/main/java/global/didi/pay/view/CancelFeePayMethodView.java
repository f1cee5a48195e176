/*
 * A PayMethodView whose only change is which layout resource it reports, the cancel-fee item
 * layout; every other behaviour is inherited from PayMethodView.
 */
package global.didi.pay.view;

import android.content.Context;
import android.util.AttributeSet;

import com.didi.unified.pay.R;
import com.didi.unifiedPay.component.widget.PayMethodView;

public class CancelFeePayMethodView extends PayMethodView {

    public CancelFeePayMethodView(Context context) {
        super(context);
    }

    public CancelFeePayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both constructors rely on the parent for setup, so changing this resource id changes the
     * whole item's look.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.gua_oc_cancel_fee_pay_item_layout;
    }
}
