package app.login.view;

import android.content.Context;

import androidx.annotation.NonNull;

import app.payment.PayChannel;

import com.didi.unifylogin.base.presenter.PresenterBase;

/**
 * 登录的基础页面，出现了基本都能用到的能力放到这里
 */
public interface LoginBaseView extends PresenterBase {

    void showCountryPicker(PayChannel model);

    void setTitleMode(int navigationMode);

    void initTitleBar(@NonNull Context context);

    void showToast(String msg);

    void dismissDialog();

    void hideKeyboard();
}
