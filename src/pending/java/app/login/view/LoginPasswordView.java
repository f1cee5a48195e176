package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginPasswordView extends b_2 {
    void showPasswordTip(String text);
    void clearPassword();
    void showPasswordPage();
    void showForgotPassword();
}
