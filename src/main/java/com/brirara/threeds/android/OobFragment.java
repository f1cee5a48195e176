/*
 * Drives a challenge screen with a continue button and an optional app-label button that opens an
 * external URL through an ACTION_VIEW intent. onCreateView chooses the app label and URL by
 * message version, shows one of the two buttons, and wires both of them. The stopped flag is set
 * by onStop, or when the fragment is recreated from saved state. For message version 2.2.0 and
 * later, that flag makes onResume submit automatically, so coming back to the screen advances the
 * challenge without a tap.
 */
package com.brirara.threeds.android;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import org.emvco.threeds.core.ui.ButtonType;

public class OobFragment extends ChallengeInfoFragment {
    private static final String TAG = "L";

    Button continueButton;
    private Button appLabelButton;
    private View challengeInfoView;
    /**
     * Set in onCreateView only when the message version supplies a non-empty URL; otherwise it
     * stays null.
     */
    private String appUrl;

    /**
     * Becomes true after a stop or after recreation from saved state, and nothing here resets it
     * to false. onResume reads it to decide whether to submit automatically.
     */
    private boolean stopped = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_three_ds_oob, container, false);
        challengeInfoView = rootView.findViewById(R.id.challenge_info_text_part);
        bindViews(rootView);
        bindHeaderTexts();
        bindInfoTexts();

        applyCustomization();

        loadSchemeImages(rootView);

        continueButton = rootView.findViewById(R.id.continue_btn);
        this.uiCustomization.styleButton(continueButton, ButtonType.CONTINUE);

        setText(continueButton, labels.getOobContinueLabel());

        appLabelButton = rootView.findViewById(R.id.app_label_btn);

        // compareTo follows MessageVersion's declaration order, so 2.3.0 and later read the
        // top-level label field, while 2.2.0 reads the label from extension data. Version 2.1.0
        // gets no label, so the continue button is the one shown.
        String appLabel = null;
        if (sessionData.getMessageVersion().compareTo(MessageVersion.V2_3_0) >= 0) {
            if (!TextUtils.isEmpty(labels.getOobAppLabel())) {
                appLabel = labels.getOobAppLabel();
            }
        }

        if (sessionData.getMessageVersion() == MessageVersion.V2_2_0) {
            if (labels.getExtensionData() != null && !TextUtils.isEmpty(labels.getExtensionData().getAppLabel())) {
                appLabel = labels.getExtensionData().getAppLabel();
            }
        }

        // Only one of the two buttons is made visible here: the app-label button when a label was
        // found, otherwise continue.
        if (appLabel != null) {
            appLabelButton.setVisibility(View.VISIBLE);
            this.uiCustomization.styleButton(appLabelButton, ButtonType.CONTINUE);
            setText(appLabelButton, appLabel);
        } else {
            continueButton.setVisibility(View.VISIBLE);
        }

        // The URL is resolved with the same version split as the label but independently of it, so
        // a label can be shown with no URL.
        if (sessionData.getMessageVersion().compareTo(MessageVersion.V2_3_0) >= 0) {
            if (!TextUtils.isEmpty(labels.getOobAppURL())) {
                appUrl = labels.getOobAppURL();
            }
        }

        if (sessionData.getMessageVersion() == MessageVersion.V2_2_0) {
            if (labels.getExtensionData() != null && !TextUtils.isEmpty(labels.getExtensionData().getAppUrl())) {
                appUrl = labels.getExtensionData().getAppUrl();
            }
        }

        super.onCreateView(inflater, container, savedInstanceState);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Boolean checked = getWhitelistingChecked();
                // Continue submits with secondary text "01" and no primary text.
                listener.onSubmitWithData(new ChallengeInfoBuilder().setChecked(checked).setSecondaryText("01"));
            }
        });

        appLabelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If building or starting the intent fails for any reason, such as no activity
                // handling the URI, the handler submits with both primary and secondary text "01",
                // so the challenge still moves on.
                try {
                    Uri appUri = Uri.parse(appUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
                    // NEW_TASK starts the target activity in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, "It is impossible to open URL: " + appUrl, e);
                    final Boolean checked = getWhitelistingChecked();
                    final ChallengeInfoBuilder builder = new ChallengeInfoBuilder()
                        .setChecked(checked)
                        .setSecondaryText("01")
                        .setPrimaryText("01");
                    listener.onSubmitWithData(builder);
                }
            }
        });

        // A saved state means the fragment was recreated, so it counts as already stopped and the
        // next onResume may auto-submit.
        if (savedInstanceState != null) {
            stopped = true;
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Auto-submits only after a stop and only for 2.2.0 or later. It sends secondary text "02"
        // instead of the "01" that the continue button sends.
        if (stopped && sessionData.getMessageVersion().compareTo(MessageVersion.V2_2_0) >= 0) {
            final Boolean checked = getWhitelistingChecked();
            listener.onSubmitWithData(new ChallengeInfoBuilder().setChecked(checked).setSecondaryText("02"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        stopped = true;
        // Version 2.1.0 gets no auto-submit. Instead, when additional info text exists, the info
        // section is swapped for addInfoText, so that text is what shows on return.
        if (MessageVersion.V2_1_0 == sessionData.getMessageVersion()) {
            if (!TextUtils.isEmpty(labels.getChallengeAddInfo())) {
                challengeInfoView.setVisibility(View.GONE);
                addInfoText.setVisibility(View.VISIBLE);
            }
        }
    }
}
