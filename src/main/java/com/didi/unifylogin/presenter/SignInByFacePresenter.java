/*
 * Runs face sign-in. startCountdown sends the messenger's session id and country code to
 * signInByFace, and the reply's errno picks the next step. Errno 0 completes the login and 41000
 * moves the messenger's scene to the code state. Errno 41030 stores the returned session id in the
 * messenger and starts face verification through the registered login callback handler, using the
 * reply's access token, session id and biz code. Any other errno returns false.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import app.login.callback.FaceVerifyListener;
import app.login.callback.LoginRegistry;
import loginrpc.LoginRpcService;
import app.login.view.LoginCountdownView;
import param.FaceVerifyParam;
import app.view.SignInByFaceView;

/**
 * 人脸登录
 */
public class SignInByFacePresenter
        extends AbstractLoginPresenter<SignInByFaceView> implements LoginCountdownView {

    public SignInByFacePresenter(@NonNull SignInByFaceView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void startCountdown() {
        SignInByFaceParam request = new SignInByFaceParam(context, getSceneNumber())
                .setSessionId(messenger.getSessionId())
                .setCountryCode(messenger.getCountryCode());
        // The request reads the messenger's session id at this moment, which a previous 41030
        // reply may have replaced through storeFaceSession.
        view.showLoading(null);
        LoginRpcService.getInstance(context).signInByFace(request, new BaseResponseCallback<SignInByFaceResponse>(view) {

            @Override
            protected boolean onResponse(SignInByFaceResponse response, int requestCode, String requestMethod) {
                // This event is sent for every delivered response other than errno 0, before the
                // switch runs.
                if (response.errno != 0) {
                    EventTracker.track("tone_p_x_login_face_failtoast");
                }
                switch (response.errno) {
                    case 0:
                        onLoginSuccess(response);
                        return true;
                    case 41000:
                        // Shows the current scene again and then dispatches the code state, in
                        // that order.
                        showScene(messenger.getCurrentScene());
                        dispatchState(LoginState.STATE_CODE);
                        return true;
                    case 41030:
                        completeFaceLogin(SignInByFacePresenter.this, response);
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            protected void onRequestFailed(RpcCall rpcCall) {

            }
        });
    }

    /**
     * Static helper that forwards to the instance method, with the presenter passed in explicitly.
     */
    private static void completeFaceLogin(SignInByFacePresenter obj, SignInByFaceResponse response) {
        obj.storeFaceSession(response);
    }

    private void storeFaceSession(SignInByFaceResponse response) {
        // The new session id is stored before verification starts, so the next startCountdown
        // request sends it.
        messenger.setSessionId(response.sessionId);
        FaceVerifyParam verifyParam = new FaceVerifyParam();
        verifyParam.setAccessToken(response.accessToken);
        verifyParam.setSessionId(response.sessionId);
        verifyParam.setBizCode(response.bizCode);
        // The verify parameters are copied field by field from the reply. The listener passed
        // along overrides no methods.
        LoginRegistry.getLoginCallbackHandler().handle(verifyParam, new FaceVerifyListener() {
        });
    }

}
