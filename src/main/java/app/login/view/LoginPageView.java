package app.login.view;

import android.view.View;

import com.didi.unifylogin.utils.customview.AbsLoginTitleBar;

public interface LoginPageView extends LoginBaseView {
    void finishPage();
    /**
     * Returns a boolean, so the implementation decides whether the back press was consumed.
     */
    boolean onBackPressed();
    void refreshPage();
    void bindTitleBar(View contentContainer, AbsLoginTitleBar loginTitleBar);
    void disableNext();
    void enableNext();
}
