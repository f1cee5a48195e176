/*
 * Contract for a login view that shows a verifying state indicator.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginVerifyView extends PresenterBase {
    void showVerifying();
}
