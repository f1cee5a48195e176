/*
 * The page a biometric (touch-id) run shows on, in place of the SDK's host page. It runs
 * GlobalBiometricDetectPresenter for the run the caller set up in OneSdkManager (one id, token, biz
 * code) and leaves through the presenter: a failed, cancelled or refused check ends the run with
 * its ErrorCode; a passed check ends it with SUCCESS and the biometric info (the SDK's verification
 * server is not in this build, so nothing verifies that info further). Back ends the run with
 * USER_EXIT.
 */
package com.didi.security.globaltouchid;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.AuthRequest;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

import verify.VerifyInfo;

public class GlobalBiometricActivity extends FragmentActivity implements AuthRequest {

    private GlobalBiometricDetectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneSdkParam param = OneSdkManager.getSdkParam();
        if (param == null) {
            finish();
            return;
        }
        VerifyInfo info = new VerifyInfo();
        info.oneId = param.oneId;
        info.token = param.token;
        info.bizCode = param.bizCode;
        info.card = new GuideResponseResult.Card();
        presenter = new GlobalBiometricDetectPresenter(this, info, this, false);
        if (savedInstanceState == null) {
            presenter.startDetect(null);
        }
    }

    @Override
    public void onAuthResult(int code) {
        JSONObject result = new JSONObject();
        try {
            result.put("biometricInfo", presenter.getBiometricInfo());
        } catch (JSONException ignored) {
        }
        OneSdkManager.exitAndCallback(ErrorCode.SUCCESS, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            presenter.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
