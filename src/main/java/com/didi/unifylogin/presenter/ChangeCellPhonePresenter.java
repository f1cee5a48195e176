/*
 * Collects a new phone number and asks the server to change the account's cell using the country
 * code and ID number already in the messenger. The number is stripped of spaces, written back to a
 * messenger and sent in the request. The response errno picks the next state: 41019 goes to
 * entering a new code. 41018 and 41023 store the server prompt and show the confirm-snatch or
 * set-cell-error state.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.LoginState;

import callback.BaseResponseCallback;
import app.login.view.LoginRetryView;
import app.text.PhoneNumberUtils2;
import app.view.PhoneInfoView;
import loginrpc.LoginRpcService;

import com.didichuxing.foundation.rpc.RpcCall;

public class ChangeCellPhonePresenter extends AbstractLoginPresenter<PhoneInfoView> implements LoginRetryView {

    public ChangeCellPhonePresenter(@NonNull PhoneInfoView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitPhone() {
        view.setError(null);
        final ChangeCellByIdCardParam param = new ChangeCellByIdCardParam(context,
                LoginScene.SCENE_CHANGE_PHONE_WITH_CODE.getSceneNum());
        // createMessenger() is called for each value; the stripped phone is written through it
        // before the request, so it is stored before any state is dispatched.
        param.setCountryCode(createMessenger().getCountryCode());
        param.setIdNumber(createMessenger().getIdNumber());
        String newPhone = PhoneNumberUtils2.stripSpaces(view.getPhone());
        param.setCell(newPhone);
        createMessenger().setPhone(newPhone);

        LoginRpcService.getInstance(context).changeCellByIdCard(param, new BaseResponseCallback<ChangeCellResponse>(view) {
            @Override
            protected void onError(RpcCall request) {
            }

            @Override
            protected boolean onResponse(ChangeCellResponse response, int code, String error) {
                view.hideLoading();
                switch (response.errno) {
                    case 41019:
                        // No scene is shown before this dispatch, unlike in the two prompt cases
                        // below.
                        dispatchState(LoginState.STATE_NEW_CODE);
                        return true;
                    case 41018:
                        // The prompt is stored before the scene and state change.
                        messenger.setChangeCellPrompt(response.prompt);
                        showScene(messenger.getCurrentScene());
                        dispatchState(LoginState.STATE_CONFIRM_SNATCH);
                        return true;
                    case 41023:
                        messenger.setChangeCellPrompt(response.prompt);
                        showScene(messenger.getCurrentScene());
                        dispatchState(LoginState.STATE_SETCELL_ERROR);
                        return true;
                    // Any other errno, including 0, returns false and changes no state.
                    default:
                        return false;
                }
            }
        });
    }
}
