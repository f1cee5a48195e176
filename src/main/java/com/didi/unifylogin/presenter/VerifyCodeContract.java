/*
 * Presenter contract with one callback for when code verification finishes.
 */
package com.didi.unifylogin.presenter;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface VerifyCodeContract extends PresenterBase {

    /**
     * 确认验证码验证
     */
    void onVerifyFinished();
}
