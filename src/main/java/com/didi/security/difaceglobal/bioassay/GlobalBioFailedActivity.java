/*
 * Shows the result of a failed face check and decides how the SDK exits. Callers start it with a
 * code, a message, an origin (from) and an AppealParam; readIntent stores these. initViews picks
 * the title, icon and buttons from from and serviceCode, and offers an appeal when a face session
 * id is present. When from is 3, the page hides its content and spins a loader, and onResume sends
 * an FPP verify request whose answer either exits or reveals the failure view. Every exit path
 * goes through finishWithResult, which records tracking and reports the final code to
 * OneSdkManager; an appeal-success event closes the page directly.
 */
package com.didi.security.difaceglobal.bioassay;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.OneSdkConstants;
import com.didi.sdk.util.SystemUtil;
import com.didi.security.difaceglobal.GlobalBaseActivity;
import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.appeal.AppealLauncher;
import com.didi.security.difaceglobal.appeal.AppealParam;
import com.didi.security.difaceglobal.appeal.AppealResetEvent;
import com.didi.security.difaceglobal.fpp.FppVerifyClient;
import com.didi.security.difaceglobal.fpp.FppVerifyParam;
import com.didi.security.difaceglobal.fpp.FppVerifyResult;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import result.ResultCallback2;
import style.StyleConfig;

public class GlobalBioFailedActivity extends GlobalBaseActivity {

    private ImageView titleBackView;
    private TextView titleMiddleView;

    private TextView failedTitleView;
    private TextView failedDescView;

    private Button exitButton;
    private Button appealButton;
    private Button appealExitButton;

    private ImageView failedIconView;

    private AppealParam appealParam;
    /**
     * Every use is null-checked, so tracking is skipped when no such callback is registered.
     */
    private GlobalFaceGuideFlow bioService;

    //intent传入的参数
    private int from;
    /**
     * Both values are overwritten by a verify result, so the title, the message and the code
     * reported on exit then reflect the verify answer.
     */
    private int serviceCode;
    private String serviceMsg;

    //服务响应码
    String subCode = null;
    //服务响应信息
    String subMessage = null;

    private RelativeLayout compareFailLayout;
    private RelativeLayout pageTitleLayout;

    private ImageView fppLoadingView;

    /**
     * Created only when from is 3; the verify callbacks then end it.
     */
    ObjectAnimator loadingAnimator = null;

    private boolean fppVerifyStarted = false;

    public static void start(Context act, int serviceCode, String serviceMsg, int from) {
        startWithParam(act, serviceCode, serviceMsg, from, new AppealParam());
    }

    public static void startWithParam(Context act, int serviceCode, String serviceMsg, int from, @NonNull AppealParam appealParam) {
        startActivityInternal(act, serviceCode, serviceMsg, from, appealParam);
    }

    private static void startActivityInternal(Context act, int serviceCode, String serviceMsg, int from, @NonNull AppealParam appealParam) {
        Intent intent = new Intent(act, GlobalBioFailedActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("serviceMsg", serviceMsg);
        intent.putExtra("param", appealParam);
        // This flag lets a non-Activity context start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        if (StyleConfig.isBrStyle()) {
            return AppealLauncher.brStyle;
        } else {
            return AppealLauncher.globalStyle;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.onesdk_bio_failed_layout;
    }

    @Override
    protected void readIntent(Intent intent) {
        // Missing extras fall back to from 2 and code 100001.
        from = intent.getIntExtra("from", 2);
        serviceCode = intent.getIntExtra("serviceCode", 100001);
        serviceMsg = intent.getStringExtra("serviceMsg");
        // initViews reads fields directly from this object, so the extra must be present.
        appealParam = (AppealParam) intent.getSerializableExtra("param");
        Object callback = OneSdkManager.getBusinessCallback();
        bioService = callback instanceof GlobalFaceGuideFlow ? (GlobalFaceGuideFlow) callback : null;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * Back behaves exactly like the exit buttons.
     */
    @Override
    protected boolean onBackPressedHandled() {
        finishWithResult();
        return true;
    }

    @Override
    protected void initViews() {
        Map<String, String> map = new HashMap<>();
        boolean hasFaceSessionId = !TextUtils.isEmpty(appealParam.faceSessionId);
        map.put("appeal", hasFaceSessionId ? "1" : "0");

        pageTitleLayout = findViewById(R.id.page_title);
        titleMiddleView = findViewById(R.id.global_title_middle);
        titleMiddleView.setText(R.string.df_act_title);
        titleBackView = findViewById(R.id.global_title_left);

        // Right-to-left locales get a mirrored back icon.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            titleBackView.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_right_global));
        }

        titleBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        compareFailLayout = findViewById(R.id.rl_compare_fail);
        failedIconView = findViewById(R.id.face_failed_icon);
        failedTitleView = findViewById(R.id.face_failed_title);
        failedDescView = findViewById(R.id.face_failed_desc);
        exitButton = findViewById(R.id.exit_btn);
        appealButton = findViewById(R.id.appeal_btn);
        appealExitButton = findViewById(R.id.appeal_exit_btn);

        failedTitleView.setText(getFailedTitleRes());
        failedDescView.setText(serviceMsg);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        appealExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        // An appeal is offered only with a non-empty session id. In that case the single exit
        // button is swapped for an appeal and exit pair.
        if (!TextUtils.isEmpty(appealParam.faceSessionId)) {
            exitButton.setVisibility(View.GONE);
            appealButton.setVisibility(View.VISIBLE);
            appealExitButton.setVisibility(View.VISIBLE);
            appealButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bioService != null) {
                        bioService.buildBuryPoint().trackAppealClick(serviceCode);
                    }
                    // These static fields on AppealLauncher are set before startAppeal so the
                    // appeal flow can read them.
                    AppealLauncher.flags = serviceCode;
                    AppealLauncher.country = serviceMsg;
                    AppealLauncher.startAppeal(GlobalBioFailedActivity.this, appealParam);
                }
            });
        }

        // The style selects the drawable family, and a system error selects the "busy" variant.
        // For example, from 2 with code 100004 shows the busy icon, while from 1 with the same
        // code shows the compare icon.
        int iconRes;
        if (StyleConfig.isBrStyle()) {
            iconRes = R.drawable.br_bioassay_failed_compare;
            if (isSystemError()) {
                iconRes = R.drawable.br_bioassay_failed_system_busy;
            }
        } else {
            iconRes = R.drawable.bioassay_failed_compare;
            if (isSystemError()) {
                iconRes = R.drawable.bioassay_failed_system_busy;
            }
        }

        failedIconView.setImageResource(iconRes);

        // Origin 3 waits for verification, so the failure content stays hidden until the request
        // answers.
        if (3 == from) {

            compareFailLayout.setVisibility(View.GONE);

            fppLoadingView = findViewById(R.id.fpp_loading);

            if (StyleConfig.isBrStyle()) {
                fppLoadingView.setImageResource(R.drawable.fpp_loading_br);
            } else {
                fppLoadingView.setImageResource(R.drawable.fpp_loading_global);
            }

            // Rotates to 360 degrees every 1500 ms with a linear interpolator and repeats without
            // end, giving a steady spin until end() is called.
            loadingAnimator = ObjectAnimator.ofFloat(fppLoadingView, "rotation",
                    360.0F);
            loadingAnimator.setDuration(1500);//设置动画运行的时长
            loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数
            loadingAnimator.setInterpolator(new LinearInterpolator());//设置插值器
            loadingAnimator.start();//启动动画
        }

    }

    private void finishWithResult() {
        if (bioService != null) {
            bioService.buildBuryPoint().trackExit(serviceCode);
            bioService.buildBuryPoint().trackSdkResult(serviceCode);
        }

        // Only from 1 with code 100004 exits through exitAndCallback, with a JSON carrying the
        // too-many-failures sub-message. Every other case uses a plain exit.
        if (from == 1 && serviceCode == 100004) {
            JSONObject result = new JSONObject();
            try {
                result.put(OneSdkConstants.subMessageKey, OneSdkConstants.tooManyFailuresMessage);
            } catch (Throwable e) {
                OneSdkManager.exit(new ErrorCode(serviceCode, serviceMsg));
            }

            OneSdkManager.exitAndCallback(new ErrorCode(serviceCode, serviceMsg), result);
        } else {
            OneSdkManager.exit(new ErrorCode(serviceCode, serviceMsg));
        }
        // The page closes whatever path was taken above.
        finish();
    }

    /**
     * Too many failures takes precedence over a system error. For example, from 2 with 100002
     * gives the too-many title, from 2 with 100004 gives the system-error title, and anything else
     * gives the compare-failed title.
     */
    private int getFailedTitleRes() {
        int titleRes = R.string.df_bi_failed_act_compare_failed_title;
        if (isTooManyFailed()) {
            titleRes = R.string.df_bi_failed_act_too_many_failed_title;
        } else if (isSystemError()) {
            titleRes = R.string.df_bi_failed_act_system_error_title;
        }
        return titleRes;
    }

    /**
     * The same code means different things depending on the origin: 100004 counts as too many
     * failures only when from is 1.
     */
    private boolean isTooManyFailed() {
        if (from == 2 &&
                (serviceCode == 100002)) {
            return true;
        }

        return from == 1 && serviceCode == 100004;
    }

    private boolean isSystemError() {
        return from == 2 && serviceCode == 100004;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With from 3 the verify request is sent only on the first resume. The title bar stays
        // hidden while it runs.
        if (3 == from) {
            if (fppVerifyStarted) {
                return;
            }
            fppVerifyStarted = true;
            pageTitleLayout.setVisibility(View.GONE);

            if (bioService != null) {
                bioService.buildBuryPoint().trackFppVerifyStart(6, appealParam.biz_token, appealParam.livenessId);
            }

            requestFppVerify();

        } else {
            pageTitleLayout.setVisibility(View.VISIBLE);
        }

    }

    private void requestFppVerify() {
        // The user agent takes the form "Android/<release> <package>/<version>". If building it
        // fails, additionalInfo stays empty and extra becomes "{}".
        String userAgent = null;
        JSONObject additionalInfo = new JSONObject();
        try {
            String packageName = getApplicationContext().getPackageName();
            String versionName = SystemUtil.getVersionName(
                    getApplicationContext());
            userAgent = String.format("Android/%s %s/%s", Build.VERSION.RELEASE, packageName, versionName);
            additionalInfo.put("userAgent", userAgent);
        } catch (Throwable e) {

        }

        FppVerifyParam fppVerifyParam = new FppVerifyParam();
        fppVerifyParam.sessionId = appealParam.faceSessionId;
        fppVerifyParam.token = appealParam.token;
        fppVerifyParam.extra = additionalInfo.toString();

        FppVerifyClient fpp = new FppVerifyClient(this);
        // A non-empty resultMessage is treated as a file path, and the file is sent with the
        // request; otherwise null is passed.
        File resultMessageFile = TextUtils.isEmpty(OneSdkConstants.resultMessage) ? null : new File(OneSdkConstants.resultMessage);
        fpp.verify(fppVerifyParam, resultMessageFile, new ResultCallback2<FppVerifyResult>() {
            @Override
            public void onSuccess(FppVerifyResult fppVerifyResult) {
                // A result with no data keeps the code and message from the intent.
                if (fppVerifyResult != null && fppVerifyResult.data != null) {
                    FppVerifyResult.Data data = fppVerifyResult.data;
                    serviceCode = data.code;
                    serviceMsg = fppVerifyResult.data.message;
                    FppVerifyResult.Result result = fppVerifyResult.data.result;
                    if (result != null) {
                        subCode = result.subCode;
                        subMessage = result.subMessage;
                    }
                }

                if (bioService != null) {
                    bioService.buildBuryPoint().trackFppVerifyResult(6, appealParam.biz_token, appealParam.livenessId, serviceCode, serviceMsg, subCode, subMessage);
                }

                // Code 100000 means the check passed: the loader stops and the page exits with
                // that code. Any other code reveals the failure view with the title and message
                // recomputed from the new values.
                if (serviceCode == 100000) {
                    loadingAnimator.end();
                    finishWithResult();
                } else {
                    pageTitleLayout.setVisibility(View.VISIBLE);
                    failedTitleView.setText(getFailedTitleRes());
                    failedDescView.setText(serviceMsg);
                    compareFailLayout.setVisibility(View.VISIBLE);
                    loadingAnimator.end();
                }
            }

            // On a request failure the page shows the failure view with the code and message it
            // already had.
            @Override
            public void onFailure(int i, String s) {
                s = "code : " + i + "  msg : " + s;
                pageTitleLayout.setVisibility(View.VISIBLE);
                compareFailLayout.setVisibility(View.VISIBLE);
                loadingAnimator.end();
            }
        });
    }

    /**
     * 收到申诉提交成功事件后关闭页面
     */
    @Subscribe
    public void onAppealRequestSuccessEvent(AppealResetEvent e) {
        // Closes the page without calling finishWithResult, so no exit tracking or OneSdkManager
        // exit happens on this path.
        finish();
    }

}
