package app.login.view;

import app.payment.PayChannel;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginCodeView extends b_2 {
    void showCodeInput(PayChannel countryModel);
    void resetCode();
    void showCodeSent(PayChannel countryModel);
}
