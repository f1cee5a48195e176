/*
 * Contract for a login view that reports invalid phone and code input.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginStepOneView extends b_2 {
    void showPhoneError();
    void showCodeError();
}
