/*
 * Contract for a login view that can display a hint message.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginHintView extends PresenterBase {
    void showHint();
}
