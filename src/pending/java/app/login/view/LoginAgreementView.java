package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginAgreementView extends b_2 {
    void showAgreement();
    void hideAgreement();
}
