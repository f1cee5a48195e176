/*
 * Contract for a login view that can display a notice message.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;

public interface LoginNoticeView extends PresenterBase {
    void showNotice();
}
