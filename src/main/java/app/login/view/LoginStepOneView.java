/*
 * Contract for a login view that reports invalid phone and code input.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginStepOneView extends PresenterBase {
    void showPhoneError();
    void showCodeError();
}
