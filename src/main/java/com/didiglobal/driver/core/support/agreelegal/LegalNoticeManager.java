/*
 * Shows a legal notice dialog when the server sends a notice the driver has not yet accepted, and
 * reports the acceptance back. fetchPolicyAndShow requests the notice on behalf of the top
 * activity. showPolicyDialog compares the notice with the law id and version stored in
 * ConfigManager: it either resends an earlier acceptance quietly or builds a bottom popup that
 * cannot be cancelled. The confirm button records agreement and calls sendConfirmation, which
 * posts the acceptance and dismisses the popup. The singleton owns the single dialog and a
 * submitting flag that stops a second acceptance request from starting while one is pending.
 */
package com.didiglobal.driver.core.support.agreelegal;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.facade.AppInfoProxy;

import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.RegionUtils;
import com.didiglobal.driver.core.FleetTracker;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.driver.core.support.util.WebUtils;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.didiglobal.ui.popup.BottomPopup;
import com.didiglobal.ui.text.GlobalTextView;
import com.didiglobal.ui.widget.GlobalButtonGroup;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.ResponseCallback;
import com.garvidor.didi.util.DensityUtils;
import com.garvidor.didi.tnet.bff.BffAbilityCaller;
import com.garvidor.didi.util.ToastUtil;

import util.StringUtils2;

public class LegalNoticeManager {

    private static volatile LegalNoticeManager instance;
    /**
     * Set while a setLegalNoticeV3 request is pending and cleared in both callbacks, so repeated
     * confirm taps send only one request.
     */
    private boolean submitting = false;
    /**
     * The one popup reference; it is checked before fetching and before building, so a second
     * notice never stacks over one that is showing.
     */
    private BottomPopup dialog;

    /**
     * Creates the shared instance on the first call; every caller then shares the dialog and
     * submitting state.
     */
    public static synchronized LegalNoticeManager getInstance() {
        if (instance == null) {
            synchronized (LegalNoticeManager.class) {
                if (instance == null) {
                    instance = new LegalNoticeManager();
                }
            }
        }
        return instance;
    }

    private int getMainColor() {
        // Parses a color string resource, so that resource must hold a value Color.parseColor
        // accepts, such as #RRGGBB.
        return Color.parseColor(StringUtils2.getString(com.didiglobal.ui.R.string.driver_color_common_main_fifth));
    }

    public boolean isActivityUnavailable(Activity activity) {
        // True once the activity is finishing or destroyed, when a dialog can no longer be
        // attached to it.
        return activity.isFinishing() || activity.isDestroyed();
    }

    public void fetchPolicyAndShow() {
        // Skips the network call entirely while a notice is already on screen.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Activity activity = BaseRawActivity.getTopActivity();
        if (activity == null || isActivityUnavailable(activity)) {
            return;
        }
        BffAbilityCaller.getInstance().callWithParams("pmc/getLegalNoticeV3",
                new ResponseCallback<PrivacyPolicyDialogInfo>() {
            @Override
            public void onSuccess(String tag, PrivacyPolicyDialogInfo result) {
                // Only a non-null response with errno 0 that passes isValid reaches the dialog.
                // Failures are dropped without any message, so nothing is shown.
                if (result != null && result.getErrno() == 0 && result.isValid()) {
                    // Uses the activity captured before the request; showPolicyDialog checks it
                    // again because it may have finished while the request was in flight.
                    showPolicyDialog(activity, result.data);
                }
            }

            @Override
            public void onFailure(String s, NBaseResponse nBaseResponse) {
            }
        }, new BffAbilityCaller.AbilityParam("appID", AppInfoProxy.getInstance().getAppId()));
    }

    private void showPolicyDialog(@NonNull Activity activity, PrivacyPolicyDialogInfo.Data data) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (activity == null || isActivityUnavailable(activity)) {
            return;
        }
        // Stored values are compared with the server's. For example, stored A/2 against server A/3
        // differs in version, so A/3 is saved, agreement is reset to false and the dialog is
        // shown. Matching values with agreement already recorded skip the dialog, and matching
        // values without agreement show it again.
        String lawId = ConfigManager.getInstance().getLawId();
        String lawVersion = ConfigManager.getInstance().getLawVersion();
        if (lawId.isEmpty() || lawId.equals(data.lawId) == false ||
                lawVersion.isEmpty() || lawVersion.equals(data.lawVersion) == false) {
            ConfigManager.getInstance().setLawId(data.lawId);
            ConfigManager.getInstance().setLawVersion(data.lawVersion);
            ConfigManager.getInstance().setLawAgreed(false);
        } else if (ConfigManager.getInstance().isLawAgreed() == true) {
            // Same notice already accepted locally: only report it again, without the dialog
            sendConfirmation(activity, data, true);
            return;
        }

        // Any exception while building or showing is caught, and no dialog appears.
        try {
            dialog = new BottomPopup(activity);

            dialog.setTitleWithCloseButton(true, data.title, false);
            GlobalTextView contentView = new GlobalTextView(activity);
            contentView.setGravity(Gravity.START);
            contentView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            contentView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            contentView.setText(data.content);
            contentView.setPadding(DensityUtils.dp2px(16.0F), 0, DensityUtils.dp2px(16.0F), 0);
            dialog.setContentView(contentView);

            ConstraintLayout constraintLayout = new ConstraintLayout(activity);

            GlobalTextView link = new GlobalTextView(activity);
            link.setMaxLines(1);
            link.setText(data.linkText);
            link.setId(R.id.privacy_policy_dialog_link);
            link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            link.setTextColor(getMainColor());
            link.setOnClickListener(view -> onLinkClick(data, view));
            // WRAP_CONTENT keeps the link on a single line at its natural width, so the arrow can
            // sit right after its text.
            ConstraintLayout.LayoutParams linkParam = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintLayout.addView(link, linkParam);

            ImageView arrowView = new ImageView(activity);
            arrowView.setId(R.id.privacy_policy_dialog_arrow);
            arrowView.setImageResource(R.drawable.global_driver_arrow);
            arrowView.setColorFilter(getMainColor());
            ConstraintLayout.LayoutParams arrowParam = new ConstraintLayout.LayoutParams(
                    DensityUtils.dp2px(12.0F), DensityUtils.dp2px(12.0F));
            constraintLayout.addView(arrowView, arrowParam);

            GlobalButtonGroup.Builder builder = new GlobalButtonGroup.Builder(activity);
            builder.withButton1(data.popButton, view -> LegalNoticeManager.this.onConfirmClick(activity, data, view));
            builder.withUnionStyle(0);
            GlobalButtonGroup buttonGroup = builder.build();
            buttonGroup.setId(R.id.privacy_policy_dialog_button);
            constraintLayout.addView(buttonGroup, new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

            // Places the link 16dp from the parent's top and start edges and the arrow 2dp after
            // the link. Pinning both the arrow's top and bottom to the link centres it vertically.
            // The button group sits below the link and stretches across the parent, because
            // MATCH_CONSTRAINT is used with both of its sides connected.
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the views already added, and they need the ids set above for connect
            // to refer to them.
            constraintSet.clone(constraintLayout);
            constraintSet.connect(link.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                    DensityUtils.dp2px(16.0F));
            constraintSet.connect(link.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    DensityUtils.dp2px(16.0F));
            constraintSet.connect(arrowView.getId(), ConstraintSet.START, link.getId(), ConstraintSet.END,
                    DensityUtils.dp2px(2.0F));
            constraintSet.connect(arrowView.getId(), ConstraintSet.TOP, link.getId(), ConstraintSet.TOP);
            constraintSet.connect(arrowView.getId(), ConstraintSet.BOTTOM, link.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(buttonGroup.getId(), ConstraintSet.TOP, link.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(buttonGroup.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(buttonGroup.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.applyTo(constraintLayout);
            dialog.setBottomCustomView(constraintLayout);
            // Cannot be cancelled, so back presses and outside taps leave it open; it closes
            // through the confirm path.
            dialog.setCancelable(false);

            dialog.show();
            // Fleet regions record their own show event.
            if (RegionUtils.isRegion("fleet") || RegionUtils.isRegion("brfleet")) {
                FleetTracker.trackLegalDialogShow();
            }
        } catch (Throwable t) {
        }
    }

    private void onConfirmClick(Activity activity, PrivacyPolicyDialogInfo.Data data, View view) {
        if (RegionUtils.isRegion("fleet") || RegionUtils.isRegion("brfleet")) {
            FleetTracker.trackLegalConfirmClick();
        } else {
            OmegaSDKAdapter.trackEvent("ibt_law_update_dialog_confirm_ck");
        }
        // Agreement is stored locally before the request is sent. If the request fails, the next
        // fetch of the same notice takes the quiet branch and sends it again.
        ConfigManager.getInstance().setLawAgreed(true);
        sendConfirmation(activity, data, false);
    }

    private static void onLinkClick(PrivacyPolicyDialogInfo.Data data, View view) {
        if (RegionUtils.isRegion("fleet") || RegionUtils.isRegion("brfleet")) {
            FleetTracker.trackLegalLinkClick();
        }
        // Opens on the application's current activity rather than the one the dialog was built on.
        WebUtils.openWebView(DriverApplication.getInstance().getCurrentActivity(), data.linkUrl, false);
    }

    private void sendConfirmation(@NonNull Activity activity, PrivacyPolicyDialogInfo.Data data, boolean quiet) {
        // Returns without sending or dismissing when the activity is gone or a request is already
        // pending.
        if (activity == null || isActivityUnavailable(activity)) {
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        BffAbilityCaller.getInstance().callWithParams("pmc/setLegalNoticeV3",
                new ResponseCallback<NBaseResponse>() {
            @Override
            public void onSuccess(String tag, NBaseResponse response) {
                if (response == null) {
                    // Quiet sends, made for a notice accepted earlier, never show a toast; only
                    // tracking events are recorded.
                    if (!quiet) {
                        ToastUtil.show(StringUtils2.getString(com.didiglobal.driver.core.R.string.driver_sdk_network_error));
                    }
                    OmegaSDKAdapter.trackEvent("ibt_law_update_dialog_confirm_callback_failed_st");
                } else if (response.getErrno() != 0) {
                    if (!quiet) {
                        ToastUtil.show(response.getErrmsg());
                    }
                    OmegaSDKAdapter.trackEvent("ibt_law_update_dialog_confirm_callback_success_st");
                }
                // Cleared on every outcome so that a later confirmation can be sent.
                submitting = false;
            }

            @Override
            public void onFailure(String s, NBaseResponse nBaseResponse) {
                if (!quiet) {
                    ToastUtil.show(StringUtils2.getString(com.didiglobal.driver.core.R.string.driver_sdk_network_error));
                }
                OmegaSDKAdapter.trackEvent("ibt_law_update_dialog_confirm_callback_failed_st");
                submitting = false;
            }
        }, new BffAbilityCaller.AbilityParam("appID", AppInfoProxy.getInstance().getAppId()),
                new BffAbilityCaller.AbilityParam("law_id", data.lawId),
                new BffAbilityCaller.AbilityParam("law_version", data.lawVersion));
        // The dialog is dismissed as soon as the request is queued, without waiting for the
        // result.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
