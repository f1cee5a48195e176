/*
 * Contract for a login view reporting account errors and showing account hints.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginStepThreeView extends b_2 {
    void showAccountError();
    void showAccountHint();
}
