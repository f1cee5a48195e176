/*
 * Contract for a login view that can display a notice message.
 */
package app.login.view;

import com.didi.unifylogin.base.presenter.b_2;

public interface LoginNoticeView extends b_2 {
    void showNotice();
}
