/*
 * Result screen for a face-check appeal, showing either "under review" (status 2) or "failed"
 * (status 3). It reads the status, description and appeal parameters from the intent. It then
 * chooses the icon, title and buttons from the status. Back, the title-bar arrow and the exit
 * buttons all go through finishWithResult, which records the cancel and ends the SDK flow. It also
 * posts an AppealResultEvent and closes. The bus event AppealResetEvent closes the screen with no
 * exit.
 */
package com.didi.security.difaceglobal.appeal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.difaceglobal.GlobalBaseActivity;
import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.bioassay.GlobalFaceGuideFlow;
import com.didichuxing.dfbasesdk.utils.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.Locale;

import region.RegionUtils;

public class AppealResultAct extends GlobalBaseActivity {

    private TextView titleView;
    private ImageView backIcon;

    // 2: appeal under review, 3: appeal failed
    private int status;
    private String desc;
    private ImageView statusIconView;
    private TextView resultTitleView;
    private TextView resultDescView;
    private Button mainButton;
    private Button secondaryButton;
    /**
     * Kept only to restart the appeal from the failed state, and may be null when the screen was
     * launched through start.
     */
    private AppealParam appealParam;
    /**
     * The SDK's business callback, kept in parseIntent when it is a GlobalFaceGuideFlow; when it is
     * null, every tracking call is skipped.
     */
    private GlobalFaceGuideFlow bioAssaySession;

    /**
     * Any status other than 3, including unexpected values, falls back to the "underway" icon;
     * getStatusTitleRes follows the same rule.
     */
    private int getStatusIconRes() {
        int res = R.drawable.df_appeal_result_underway;
        if (status == 3) {
            res = R.drawable.df_appeal_result_failed;
        }
        return res;
    }

    private int getStatusTitleRes() {
        int res = R.string.df_appeal_result_title_underway;
        if (status == 3) {
            res = R.string.df_appeal_result_title_fail;
        }
        return res;
    }

    /**
     * Tracks the cancel first, then ends the SDK flow by status. For status 2 it exits with
     * APPEAL_UNDERWAY_EXIT. For status 3 it closes the current session with 0, or exits with
     * APPEAL_FAILED_EXIT when there is no session. Any other status skips the exit and only posts
     * the event and finishes.
     */
    private void finishWithResult() {
        if(bioAssaySession != null){
            bioAssaySession.buildBuryPoint().trackResultCancel();
        }
        if (status == 2) {
            if(bioAssaySession != null){
                bioAssaySession.buildBuryPoint().trackError(ErrorCode.APPEAL_UNDERWAY_EXIT.code);
            }

            OneSdkManager.exit(ErrorCode.APPEAL_UNDERWAY_EXIT);
        } else if (status == 3) {
            if(OneSdkManager.getCurrentSession() != null) {
                OneSdkManager.getCurrentSession().exitSession(0);
            } else {
                OneSdkManager.exit(ErrorCode.APPEAL_FAILED_EXIT);
            }
        }
        // Posted after the exit calls so subscribers see the final status, e.g. TakePhoto screens
        // listening for AppealResultEvent(3).
        BusProvider.post(new AppealResultEvent(status));
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.onesdk_global_appeal_result_layout;
    }

    @Override
    protected int getThemeRes() {
        return RegionUtils.isBrStyle()? R.style.df_activity_br_style:R.style.df_activity_global_style;
    }


    @Override
    protected void parseIntent(Intent intent) {
        // A missing "status" extra defaults to 2, so the screen behaves as "under review".
        status = intent.getIntExtra("status", 2);
        desc = intent.getStringExtra("desc");
        appealParam = (AppealParam) intent.getSerializableExtra("appealParam");
        Object callback = OneSdkManager.getBusinessCallback();
        bioAssaySession = callback instanceof GlobalFaceGuideFlow ? (GlobalFaceGuideFlow) callback : null;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initViews() {
        if(bioAssaySession != null){
            // The result is tracked once per view setup, using the status read in parseIntent.
            bioAssaySession.buildBuryPoint().trackResult(status);
        }
        titleView = (TextView) findViewById(R.id.global_title_middle);
        titleView.setText(R.string.df_appeal_result_act_title);
        backIcon = (ImageView) findViewById(R.id.global_title_left);
        // In right-to-left locales the back arrow is swapped for the mirrored drawable.
        if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            backIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_right_global));
        }
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        statusIconView = (ImageView) findViewById(R.id.result_status_icon);
        statusIconView.setImageResource(getStatusIconRes());

        resultTitleView = (TextView) findViewById(R.id.result_title_tv);
        resultTitleView.setText(getStatusTitleRes());

        resultDescView = (TextView) findViewById(R.id.result_desc_tv);
        resultDescView.setText(desc);

        mainButton = (Button) findViewById(R.id.main_btn);
        secondaryButton = (Button) findViewById(R.id.secondary_btn);

        // Failed appeals with an appealParam get two buttons: the main one restarts the appeal, and
        // the secondary one exits. All other cases show a single exit button.
        if (status == 3 && appealParam != null) {
            mainButton.setText(R.string.df_appeal_result_main_btn_text);
            mainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bioAssaySession != null){
                        bioAssaySession.buildBuryPoint().trackAppealStart();
                    }
                    // It restarts with the stored appealParam and finishes without
                    // finishWithResult, so no SDK exit or AppealResultEvent happens on this path.
                    AppealLauncher.startAppeal(AppealResultAct.this, appealParam);
                    finish();
                }
            });
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
        } else {
            mainButton.setText(R.string.df_exit);
            mainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
        }
    }

    @Subscribe
    public void onAppealRequestSuccessEvent(AppealResetEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Passes a null AppealParam, which suits the under-review case; a failed state then shows only
     * the exit button.
     */
    public static void start(Context context, int status, String desc) {
        startWithParam(context, status, desc, null);
    }

    public static void startWithParam(Context context, int status, String desc, AppealParam param) {
        Intent intent = new Intent(context, AppealResultAct.class);
        intent.putExtra("status", status);
        intent.putExtra("desc", desc);
        intent.putExtra("appealParam", param);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
