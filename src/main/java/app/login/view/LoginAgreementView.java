package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginAgreementView extends PresenterBase {
    void showAgreement();
    void hideAgreement();
}
