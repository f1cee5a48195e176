/*
 * Contract for a login view reporting password errors and showing password hints.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginStepTwoView extends b_2 {
    void showPasswordError();
    void showPasswordHint();
}
