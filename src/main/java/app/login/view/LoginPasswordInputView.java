package app.login.view;

import com.didi.unifylogin.base.presenter.LoginPresenter;

/**
 * 带密码输入框的
 */
public interface LoginPasswordInputView extends LoginPresenter {
    void setPassword(String password);
}
