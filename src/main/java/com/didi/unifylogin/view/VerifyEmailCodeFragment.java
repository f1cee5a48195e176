/*
 * Adapts the shared code-entry screen to email by showing the masked address as the title and a
 * hint that states the digit count.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.R;

public class VerifyEmailCodeFragment extends VerifyCodeFragment {

    @Override
    protected void refreshViews() {
        super.refreshViews();
        titleView.setText(helper.getHiddenEmail());

        // 未指定位数时默认 6 位
        int digit = digitCount == 0 ? 6 : digitCount;
        String hintMsg = getString(R.string.login_unify_verify_code_send_to_email);
        // Fills the {{digit}} placeholder, so a digitCount of 0 puts "6" into the hint.
        hintMsg = hintMsg.replace("{{digit}}", "" + digit);
        sendToView.setText(hintMsg);
    }

}
