package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginPasswordView extends PresenterBase {
    void showPasswordTip(String text);
    void clearPassword();
    void showPasswordPage();
    void showForgotPassword();
}
