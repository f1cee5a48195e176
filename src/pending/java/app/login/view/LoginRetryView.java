/*
 * Contract for a login view that can retry its last action.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginRetryView extends b_2 {
    void retry();
}
