/*
 * Contract for a login view that can display a hint message.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginHintView extends b_2 {
    void showHint();
}
