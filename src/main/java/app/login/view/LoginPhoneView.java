package app.login.view;

import com.didi.unifylogin.base.presenter.PresenterBase;
import com.didi.unifylogin.utils.i.c_2;

import java.util.List;

public interface LoginPhoneView extends PresenterBase {
    void showPhoneInput();
    void dismissPhone();
    void setPhoneLength(int length);
    void clearPhone();
    int getPhoneLength();
    void showPhoneHint();
    void setPhoneType(int phoneType);
    /**
     * Both flags arrive in one call, so the implementation updates error and content state
     * together.
     */
    void setPhoneState(boolean isError, boolean hasContent);
    String getPhone();

    List<c_2> getCountryList();
}
