/*
 * Submits a phone-number change verified by ID card. submit packs the messenger's name, ID number,
 * phone and country code with the typed code under the change-phone-with-code scene, then calls
 * changeCellByIdCard. errno 0 closes the screen with RESULT_OK; anything else calls showAuthDone.
 * Both outcomes are reported to ErrorStatTracker, 0 for success and 1 for failure.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.utils.ErrorStatTracker;

import callback.BaseResponseCallback;
import loginrpc.LoginRpcService;
import app.view.AuthActionView;

import com.didichuxing.foundation.rpc.RpcCall;

/**
 * 修改手机号
 */

public class ChangeCellByIdCardPresenter extends BaseCodePresenter {

    public ChangeCellByIdCardPresenter(@NonNull AuthActionView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        view.setError(null);
        // The param is built from the view's activity rather than the presenter's context.
        ChangeCellByIdCardParam param = new ChangeCellByIdCardParam(view.getActivity(),
                LoginScene.SCENE_CHANGE_PHONE_WITH_CODE.getSceneNum());
        param.setName(messenger.getName());
        param.setIdNumber(messenger.getIdNumber());
        param.setCell(messenger.getPhone());
        param.setCode(view.getAuthToken());
        param.setCountryCode(messenger.getCountryCode());
        LoginRpcService.getInstance(context).changeCellByIdCard(param, new BaseResponseCallback<ChangeCellResponse>(view) {
            @Override
            protected void onError(RpcCall request) {
            }

            @Override
            protected boolean onResponse(ChangeCellResponse response, int code, String error) {
                // hideLoading runs first on every response, so the loading indicator stops
                // whatever errno comes back.
                view.hideLoading();
                if (response.errno != 0) {
                    ChangeCellByIdCardPresenter.this.view.showAuthDone();
                    ErrorStatTracker.report(1);
                    // The return value is false only for a non-zero errno.
                    return false;
                }
                view.finishWithResult(Activity.RESULT_OK);
                ErrorStatTracker.report(0);
                return true;
            }
        });
    }

}
