package app.login.view;

import com.didi.unifylogin.base.presenter.a_2;

public interface LoginAccountView extends a_2 {
    void showAccount(String text);
    void clearAccount();
}
