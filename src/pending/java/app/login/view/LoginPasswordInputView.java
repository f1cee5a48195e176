package app.login.view;

import com.didi.unifylogin.base.presenter.a_2;

/**
 * 带密码输入框的
 */
public interface LoginPasswordInputView extends a_2 {
    void setPassword(String password);
}
