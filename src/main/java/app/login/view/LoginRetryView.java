/*
 * Contract for a login view that can retry its last action.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginRetryView extends PresenterBase {
    void submitPhone();
}
