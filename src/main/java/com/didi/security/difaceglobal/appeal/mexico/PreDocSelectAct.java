/*
 * Loading step between the launcher and the document-type list. It reads AppealParam from its
 * intent and requests the appeal configuration as soon as its views are set up, showing a loading
 * indicator meanwhile. On success it stores the request's token and session id on the returned
 * AppealParameters, opens DocSelectAct, finishes itself and posts a reset event. On failure it
 * finishes and shows a no-network toast. Both outcomes are reported to the GlobalFaceGuideFlow
 * tracker when one is present.
 */
package com.didi.security.difaceglobal.appeal.mexico;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.difaceglobal.GlobalBaseActivity;
import com.didi.security.difaceglobal.appeal.AppealLauncher;
import com.didi.security.difaceglobal.appeal.AppealMarker;
import com.didi.security.difaceglobal.appeal.AppealParam;
import com.didi.security.difaceglobal.appeal.mexico.model.AppealParameters;
import com.didi.security.difaceglobal.appeal.mexico.request.AppealRequestConfigParam;
import com.didi.security.difaceglobal.bioassay.GlobalFaceGuideFlow;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.http.ResponseCallback;
import com.didichuxing.dfbasesdk.utils.BusUtils;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import request.AppealRequest;

public class PreDocSelectAct extends GlobalBaseActivity {

    private AppealParam appealParam;
    private GlobalFaceGuideFlow bioAssayController;

    public static void start(Context context, AppealParam appealParam) {
        Intent intent = new Intent(context, PreDocSelectAct.class);
        intent.putExtra("appeal_param", appealParam);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return com.didi.security.difaceglobal.R.layout.pre_guide_act;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A null intent leaves appealParam null, and buildRequestConfig reads it later.
        if (intent != null) {
            appealParam = (AppealParam) intent.getSerializableExtra("appeal_param");
        }
        Object callback = OneSdkManager.getBusinessCallback();
        bioAssayController = callback instanceof GlobalFaceGuideFlow ? (GlobalFaceGuideFlow) callback : null;
    }

    @Override
    protected void initViews() {
        // The configuration request is the screen's only setup step, so it starts as soon as the
        // views are ready.
        requestAppealParameters();
    }

    @NonNull
    private AppealRequestConfigParam buildRequestConfig() {
        AppealRequestConfigParam appealParam = new AppealRequestConfigParam();
        try {
            // bizCode arrives as a string; a value that is not an integer, such as "12a", is only
            // logged and leaves the config's bizCode unset here.
            appealParam.bizCode = Integer.parseInt(this.appealParam.bizCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appealParam.token = this.appealParam.token;
        appealParam.sessionId = this.appealParam.faceSessionId;
        // The SDK's configured locale wins; the activity's own locale tag is used only when no SDK
        // parameters exist.
        if (OneSdkManager.getSdkParam() != null) {
            appealParam.language = OneSdkManager.getSdkParam().locale;
        } else {
            appealParam.language = getLocaleTag();
        }
        return appealParam;
    }

    protected void requestAppealParameters() {
        DiSafetyLoading loading = new DiSafetyLoading(OneSdkManager.getContext());
        loading.setLoadingDrawable(R.drawable.safety_onesdk_loading);
        loading.setMessage(OneSdkManager.getLocalizedString(R.string.safety_onesdk_toast_in_loading));
        loading.show();
        // Built once and kept final so the callback can copy the same token and session id it
        // sent.
        final AppealRequestConfigParam configParam = buildRequestConfig();
        if (bioAssayController != null) {
            bioAssayController.buildBuryPoint().trackConfigRequest();
        }
        AppealRequest appealRequest = new AppealRequest(PreDocSelectAct.this);
        appealRequest.requestConfig(configParam, new ResponseCallback<NewBaseResult<AppealParameters>, AppealParameters>() {
            @Override
            protected void onSuccess(AppealParameters appealParameters, int errno, String errmsg) {
                // A response that arrives after the activity began finishing is ignored, so no
                // further screen is started.
                if (isFinishing()) {
                    return;
                }
                loading.dismiss();
                if (appealParameters != null) {
                    // The ids come from the sent config, so DocSelectAct can later attach them to
                    // the chosen type.
                    appealParameters.setToken(configParam.token);
                    appealParameters.setSessionId(configParam.sessionId);
                }
                if (bioAssayController != null) {
                    bioAssayController.buildBuryPoint().trackConfigResult(errno, errmsg);
                }
                // AppealMarker is posted before DocSelectAct starts, and the reset event is posted
                // after this screen finishes.
                BusUtils.post(new AppealMarker());
                DocSelectAct.start(PreDocSelectAct.this, appealParameters);
                finish();
                AppealLauncher.postResetEvent();
            }

            @Override
            protected void onFailure(int netErr, String netErrorMsg) {
                if (isFinishing()) {
                    return;
                }
                loading.dismiss();
                if (bioAssayController != null) {
                    bioAssayController.buildBuryPoint().trackConfigResult(netErr, netErrorMsg);
                }
                // Every failure is reported as no network, whatever netErr holds; the tracker gets
                // the actual code and message.
                finish();
                ToastHelper.showShort(PreDocSelectAct.this, com.didi.security.difaceglobal.R.string.df_no_net_connected_toast);
            }
        });
    }

}
