/*
 * The payment page's view as its presenter sees it: it shows the order and reports the user's
 * actions to the listeners the page binds (the presenter takes all three roles).
 */
package global.didi.pay;

import com.didi.unifiedPay.component.model.PayParam;

public interface IGlobalPayView {
    void setListener(PayViewListener listener);

    void setPixViewListener(PixViewListener listener);

    void setInstallmentListener(InstallmentListener listener);

    void showPayParam(PayParam payParam);

    interface PayViewListener {
        void onCloseClick();
    }

    /** Actions of the Pix part of the page; this page shows no Pix part. */
    interface PixViewListener {
    }

    /** Actions of the installment part of the page; this page shows no installment part. */
    interface InstallmentListener {
    }
}
