/*
 * Contract for a login view that can skip the current step.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginSkipView extends b_2 {
    void skipStep();
}
