/*
 * Contract for a login view that can skip the current step.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginSkipView extends PresenterBase {
    void skipStep();
}
