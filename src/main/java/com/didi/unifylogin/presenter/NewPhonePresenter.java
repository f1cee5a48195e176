/*
 * Handles the screen where the user enters a new phone number. onInit fills in the title and
 * subtitle from LoginTextProvider. submitPhone rejects a number equal to the current one;
 * otherwise it stores the number in a messenger and moves the flow to the new-code state.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.util.ToastHelper;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginTextProvider;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.LoginState;

import app.login.view.LoginRetryView;
import app.view.PhoneInfoView;
import app.text.PhoneNumberUtils2;

/**
 * Presenter for 修改手机号逻辑
 */

public class NewPhonePresenter extends AbstractLoginPresenter<PhoneInfoView> implements LoginRetryView {


    public NewPhonePresenter(@NonNull PhoneInfoView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Empty texts are skipped, so the view keeps whatever title and subtitle it already has.
        String title = LoginTextProvider.from(messenger).getNewPhoneTitle(context);
        if (!TextUtils.isEmpty(title)) {
            view.setTitle(title);
        }

        String subTitle = LoginTextProvider.from(messenger).getNewPhoneSubtitle(context);
        if (!TextUtils.isEmpty(subTitle)) {
            view.setSubtitle(subTitle);
        }
    }


    /**
     * 提交修改手机号
     */
    @Override
    public void submitPhone() {
        // Spaces are stripped before comparing, so an input of "12 34" matches a current phone of
        // "1234" and is rejected with a toast.
        String uiPhone = PhoneNumberUtils2.stripSpaces(view.getPhone());
        String currentPhone = LoginTextProvider.from(messenger).getCurrentPhone(context);
        if (currentPhone != null && currentPhone.equals(uiPhone)) {
            ToastHelper.showShort(context, context.getString(R.string.login_unify_str_input_new_phone));
            return;
        }

        // This local messenger hides the field of the same name; the phone is stored on it before
        // the scene and state change.
        FragmentMessenger messenger = createMessenger();
        messenger.setPhone(uiPhone);
        showScene(messenger.getCurrentScene());
        dispatchState(LoginState.STATE_NEW_CODE);
    }

}
