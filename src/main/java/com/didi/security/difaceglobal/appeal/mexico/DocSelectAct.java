/*
 * Screen where the user picks one appeal document type. It reads AppealParameters from its intent
 * and lists their addition types in an AdditionTypeAdapter. Next copies the token and session id
 * onto the chosen type and hands it to MaterialsSubmitAct. Back, from the toolbar or the system
 * key, records the exit, ends the SDK flow with USER_CANCEL and closes the screen. When the
 * business callback is a GlobalFaceGuideFlow, its tracker records the shown types, the chosen type
 * and the exit. An AppealResultEvent on the bus also closes the screen.
 */
package com.didi.security.difaceglobal.appeal.mexico;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.difaceglobal.GlobalBaseActivity;
import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.appeal.AppealLauncher;
import com.didi.security.difaceglobal.appeal.AppealResultEvent;
import com.didi.security.difaceglobal.appeal.AppealTextHolder;
import com.didi.security.difaceglobal.appeal.mexico.adapter.AdditionTypeAdapter;
import com.didi.security.difaceglobal.appeal.mexico.model.AppealAdditionTypesBean;
import com.didi.security.difaceglobal.appeal.mexico.model.AppealParameters;
import com.didi.security.difaceglobal.bioassay.GlobalFaceGuideFlow;
import com.didichuxing.dfbasesdk.utils.BusUtils;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Locale;

public class DocSelectAct extends GlobalBaseActivity {

    private TextView titleView;
    private ImageView backButton;
    private ListView contentList;
    private Button nextButton;
    private AdditionTypeAdapter adapter;
    private AppealParameters appealParameters;
    private GlobalFaceGuideFlow bioAssayController;

    /**
     * Tracking needs both the controller and its tracker, and the selected title is recorded
     * before the exit code. The SDK is then told the user cancelled, an AppealTextHolder is posted
     * on the bus, and the activity finishes.
     */
    private void exitAppeal() {
        if (bioAssayController != null) {
            if (bioAssayController.buildBuryPoint() != null) {
                if (adapter.getSelectedItem() != null) {
                    bioAssayController.buildBuryPoint().trackExitSelectedType(adapter.getSelectedItem().getTitle());
                }
                bioAssayController.buildBuryPoint().trackExit(ErrorCode.USER_CANCEL.code);
            }
        }
        OneSdkManager.exit(ErrorCode.USER_CANCEL);
        BusUtils.post(new AppealTextHolder());
        finish();
    }

    /**
     * The extra key "submit_param" must match the one handleIntent reads, or appealParameters
     * comes back null.
     */
    public static void start(Context context, AppealParameters appealParameters) {
        Intent intent = new Intent(context, DocSelectAct.class);
        intent.putExtra("submit_param", appealParameters);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.onesdk_doc_select_layout;
    }

    @Override
    protected int getStyleRes() {
        // Uses the theme AppealLauncher.startAppeal chose from the country before this screen was
        // launched.
        return AppealLauncher.getCurrentStyle();
    }

    @Override
    protected void handleIntent(Intent intent) {
        appealParameters = (AppealParameters) intent.getSerializableExtra("submit_param");
        // The business callback may be null or of another type; tracking is then skipped.
        Object callback = OneSdkManager.getBusinessCallback();
        bioAssayController = callback instanceof GlobalFaceGuideFlow ? (GlobalFaceGuideFlow) callback : null;
    }

    @Override
    protected boolean needsToolbar() {
        return true;
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.global_title_middle);
        titleView.setText(R.string.df_appeal_act_title);
        backButton = findViewById(R.id.global_title_left);
        // In right-to-left locales the back arrow is swapped for a right-pointing icon, so it
        // points toward the leading edge.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_right_global));
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAppeal();
            }
        });

        contentList = findViewById(R.id.lv_content_list);
        nextButton = findViewById(R.id.next_btn);
        adapter = new AdditionTypeAdapter(this);
        contentList.setAdapter(adapter);
        adapter.setItems(appealParameters.getAppealAdditionTypes(), true);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppealAdditionTypesBean typesBean = adapter.getSelectedItem();
                // With no selection the user gets a toast and stays on the list; nothing is
                // tracked or launched.
                if (typesBean != null) {
                    if (bioAssayController != null) {
                        bioAssayController.buildBuryPoint().trackTypeSelected(typesBean.getTitle());
                    }
                    // The chosen bean carries the token and session id forward, since
                    // MaterialsSubmitAct receives only this bean.
                    typesBean.setToken(appealParameters.getToken());
                    typesBean.setSessionId(appealParameters.getSessionId());
                    MaterialsSubmitAct.start(DocSelectAct.this, typesBean);
                } else {
                    ToastHelper.showShort(DocSelectAct.this, R.string.df_bi_failed_act_system_error_title);
                }

            }
        });
    }

    @Subscribe
    public void onAppealDoneEvent(AppealResultEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves exactly like the toolbar back button.
        exitAppeal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bi 打点 此处做成 onresume
        if (appealParameters != null) {
            List<AppealAdditionTypesBean> typesBeanList = appealParameters.getAppealAdditionTypes();
            String[] types = null;
            if (typesBeanList != null && typesBeanList.size() > 0) {
                types = new String[typesBeanList.size()];
                for (int i = 0; i < typesBeanList.size(); i++) {
                    types[i] = typesBeanList.get(i).getTitle();
                }
            }
            if (bioAssayController != null) {
                bioAssayController.buildBuryPoint().trackTypesShown(types);
            }
        }
    }

}
