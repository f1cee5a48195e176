package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginLoadingView extends PresenterBase {
    void showLoading();
}
