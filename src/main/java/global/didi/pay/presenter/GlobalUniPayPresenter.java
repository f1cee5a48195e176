/*
 * Presenter of the unified payment page: it shows the order from the page's pay_param argument,
 * and the back key or the close button hand the page back to its host as closed by the user.
 */
package global.didi.pay.presenter;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.unifiedPay.component.IViewCallback;
import com.didi.unifiedPay.component.model.BackKeyType;
import com.didi.unifiedPay.component.model.PayParam;

public class GlobalUniPayPresenter extends GlobalAbsPaymentPresenter {
    private final String sid;
    private final IViewCallback viewCallback;
    private PayParam payParam;

    public GlobalUniPayPresenter(FragmentActivity activity, FragmentManager fragmentManager, String sid,
            IViewCallback viewCallback) {
        super(activity, fragmentManager);
        this.sid = sid;
        this.viewCallback = viewCallback;
    }

    @Override
    public void onAdd(Bundle arguments) {
        payParam = arguments != null ? (PayParam) arguments.getSerializable("pay_param") : null;
        if (view != null) {
            view.showPayParam(payParam);
        }
    }

    @Override
    public boolean onBackPressed(BackKeyType type) {
        viewCallback.closeView();
        return true;
    }

    @Override
    public void onCloseClick() {
        viewCallback.closeView();
    }
}
