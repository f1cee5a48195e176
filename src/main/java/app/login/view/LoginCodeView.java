package app.login.view;

import app.payment.PayChannel;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginCodeView extends PresenterBase {
    void showCodeInput(PayChannel countryModel);
    void resetCode();
    void showCodeSent(PayChannel countryModel);
}
