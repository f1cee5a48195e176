/*
 * Contract for a login view reporting account errors and showing account hints.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginStepThreeView extends PresenterBase {
    void showAccountError();
    void showAccountHint();
}
