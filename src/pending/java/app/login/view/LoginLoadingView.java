package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginLoadingView extends b_2 {
    void showLoading();
}
