package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginCountdownView extends PresenterBase {
    void startCountdown();
}
