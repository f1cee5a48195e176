/*
 * The unified-pay page's view as its presenter sees it: it shows the order and the pay states, and
 * reports the user's actions and its state changes to the listener the page binds (the presenter).
 */
package com.didi.unifiedPay.component.view;

public interface IPayView {
    void setListener(PayViewListener listener);

    /** Shows the order being paid: a label, a value and a description (empty parts hidden). */
    void showOrder(String label, String value, String desc);

    void setPayBtnState(PayBtnState state);

    /** Shows or hides the wait for the pay result. */
    void showQueryPayResultView(boolean show);

    /** Shows the paid state with its prompt, or goes back to the order after a failed pay. */
    void showSuccessView(boolean success, String successfulPrompt);

    interface PayViewListener {
        void onCloseClick();

        void onPayBtnClick();

        /** The view started showing the wait for the pay result. */
        void onShowQueryPayResultView();

        /** The view shows the pay as paid. */
        void onPaySuccess();
    }
}
