/*
 * Contract for a login view reporting password errors and showing password hints.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginStepTwoView extends PresenterBase {
    void showPasswordError();
    void showPasswordHint();
}
