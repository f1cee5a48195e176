/*
 * When the screen initialises, shows the account tip, error text and content list held by the
 * messenger, and closes the screen with RESULT_CANCELED when skipStep is called.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import app.login.view.LoginSkipView;
import app.view.DeleteUserView;

public class AccountInfoPresenter extends AbstractLoginPresenter<DeleteUserView> implements LoginSkipView {

    public AccountInfoPresenter(@NonNull DeleteUserView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onInit() {
        super.onInit();
        String error = messenger.getUserError();
        // Null texts become empty strings before reaching the view; the contents list is passed on
        // without a null check.
        if (error == null) {
            error = "";
        }
        String tip = messenger.getUserTip();
        if (tip == null) {
            tip = "";
        }
        view.showUserTip(tip);
        view.showUserError(error);
        view.showUserContents(messenger.getUserContents());
    }

    @Override
    public void skipStep() {
        view.finishWithResult(Activity.RESULT_CANCELED);
    }

}
