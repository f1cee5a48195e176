package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginErrorView extends PresenterBase {
    void showError();
}
