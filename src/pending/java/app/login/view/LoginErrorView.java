package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginErrorView extends b_2 {
    void showError();
}
