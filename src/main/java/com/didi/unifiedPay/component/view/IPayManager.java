/*
 * Drives the pay states of a payment view: the pay button pressed, the wait for the pay result and
 * the pay's success or failure.
 */
package com.didi.unifiedPay.component.view;

public interface IPayManager {
    void onPayBtnClick();

    void showQueryPayResultView(boolean show);

    void showSuccessView(boolean success, String successfulPrompt);
}
