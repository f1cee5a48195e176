package app.login.view;

import com.didi.unifylogin.base.presenter.LoginPresenter;

public interface LoginAccountView extends LoginPresenter {
    void showAccount(String text);
    void clearAccount();
}
