/*
 * Contract for a login view that shows a verifying state indicator.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginVerifyView extends b_2 {
    void showVerifying();
}
