/*
 * Shared base for the challenge-information screens. onCreate takes the transaction, the parsed
 * challenge message, the UI customizer and the dialog listener from the hosting
 * ChallengeActivity's handler. Subclasses then call bindViews on their inflated layout, fill it
 * with bindHeaderTexts and bindInfoTexts, and style it with applyCustomization. bindViews puts the
 * views it finds into the views list and tags the buttons and header, so applyCustomization can
 * choose a style for each view. Every step reads fields set in onCreate, so all must run after it,
 * and the text and styling steps must also run after bindViews. Results go back through
 * ChallengeInfoListener, with ChallengeInfoBuilder carrying the entered data.
 */
package com.brirara.threeds.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.emvco.threeds.core.ui.ButtonType;

public abstract class ChallengeInfoFragment extends Fragment {
    /**
     * Callbacks this fragment reports to, taken from the challenge handler in onCreate; the
     * whitelist state is a Boolean, so it can carry the null that getWhitelistingChecked returns
     * when the checkbox is hidden.
     */
    interface ChallengeInfoListener {
        void onSubmit();

        void onSubmitWithData(ChallengeInfoBuilder infoBuilder);

        void onWhitelistChanged(Boolean checked);
    }
    /**
     * Views that applyCustomization styles; only trackView adds to it, during bindViews, and it is
     * created empty in onCreate, so nothing can be tracked before onCreate runs.
     */
    List<View> views;

    private TextView infoHeader;
    private TextView infoLabel;
    private TextView infoText;
    protected TextView addInfoText;
    protected TextView whyInfoLabel1Indicator;
    protected TextView expandInfoLabel1Indicator;
    protected Button landscapeSubmitButton;
    protected Button portraitSubmitButton;
    protected Button portraitResendButton;
    protected Button landscapeResendButton;
    protected EditText challengeEditText;
    protected CheckBox whitelistingCheckBox;
    protected TextView whyInfoText;
    protected TextView expandInfoText;
    ChallengeResponse labels;
    /**
     * Styling source, read from the transaction's getSdkInfo rather than from the challenge
     * message.
     */
    UiCustomizer uiCustomization;
    UIType uiType;
    TransactionState sessionData;
    ChallengeInfoListener listener;
    protected View whyInfoLabel1Area;
    protected View expandInfoLabel1Area;
    private TextView whyInfoLabel;
    private TextView expandInfoLabel;
    SmsRetrieverReceiver configHelper;

    /**
     * Makes a label area toggle its text open and shut, but only when the label is still visible
     * and the text is non-empty; otherwise the whole area is hidden and no listener is set. It
     * reads the visibility that setTextOrHide left behind, so it must run after the texts are
     * bound. Each tap flips the text between GONE and VISIBLE and sets the indicator to a down or
     * up arrow, so a text that starts visible collapses on the first tap and shows the down arrow.
     */
    private void setupExpandToggle(View labelArea, final TextView label, final TextView textArea, final TextView indicator) {
        if (label.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(textArea.getText())) {
        } else {
            labelArea.setVisibility(View.GONE);
            return;
        }

        labelArea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (textArea.getVisibility() != View.GONE) {
                    textArea.setVisibility(View.GONE);
                    indicator.setText(getString(R.string.down_arrow));
                } else {
                    textArea.setVisibility(View.VISIBLE);
                    indicator.setText(getString(R.string.up_arrow));
                }

            }
        });
    }

    /**
     * Fills a view with text, or hides it when the text is null or empty; a null view is skipped.
     * It never makes a view visible again, so a view hidden once stays hidden even if it later
     * gets text.
     */
    private void setTextOrHide(TextView field, String text) {
        if (field != null) {
            if (TextUtils.isEmpty(text)) {
                field.setVisibility(View.GONE);
            } else {
                field.setText(text);
            }
        }
    }

    /**
     * When there is no text, the checkbox must already be bound, because the second check uses it
     * without a null test.
     */
    private void setWhitelistingText(String text) {
        setTextOrHide(whitelistingCheckBox, text);
        if (TextUtils.isEmpty(text)) {
            whitelistingCheckBox.setVisibility(View.GONE);
        }
    }


    /**
     * Null views, meaning ids missing from the current layout, are left out, so applyCustomization
     * never sees them.
     */
    private void trackView(View view) {
        if (view != null) {
            views.add(view);
        }
    }

    /**
     * Styles each tracked view by its type and tag. The order of the instanceof checks matters:
     * Button and EditText both extend TextView, so testing TextView first would style them as
     * plain text. A button whose tag is neither SUBMIT_BUTTON nor RESEND_BUTTON gets no style, and
     * a view that is not a TextView (such as an image) only logs a warning.
     */
    protected void applyCustomization() {
        for (View v : views) {
            if (v instanceof Button) {
                if ("SUBMIT_BUTTON".equals(v.getTag())) {
                    uiCustomization.styleButton((Button) v, ButtonType.SUBMIT);
                } else if ("RESEND_BUTTON".equals(v.getTag())) {
                    uiCustomization.styleButton((Button) v, ButtonType.RESEND);
                }
            } else if (v instanceof EditText) {
                uiCustomization.styleEditText((EditText) v);
            } else if (v instanceof TextView) {
                if ("HEADER_LABEL".equals(v.getTag())) {
                    uiCustomization.styleLabel((TextView) v);
                } else {
                    uiCustomization.styleText((TextView) v);
                }
            } else {
                Log.w("3DSv2SDK", "UICustomization does not support " + v.getClass() + " type!");
            }
        }
        // The checkbox is never tracked; since CheckBox is a Button, tracking it would send it to
        // the Button branch with no tag and no style, so it is styled here as plain text instead.
        if (whitelistingCheckBox != null) {
            uiCustomization.styleText(whitelistingCheckBox);
        }
    }

    /**
     * Shows the issuer and payment-system bitmaps from the transaction. When a bitmap is present,
     * root must contain the matching ImageView, because the findViewById result is used without a
     * null test.
     */
    protected void loadSchemeImages(View root) {
        if ((sessionData.getIconImages() != null) && (sessionData.getIconImages().getBitmap() != null)) {
            ImageView issuerImageV = (ImageView) root.findViewById(R.id.issuer_img);
            issuerImageV.setImageBitmap(sessionData.getIconImages().getBitmap());
        }
        if ((sessionData.getLogoImages() != null) && (sessionData.getLogoImages().getBitmap() != null)) {
            ImageView paymentSystemImageV = (ImageView) root.findViewById(R.id.payment_system_img);
            paymentSystemImageV.setImageBitmap(sessionData.getLogoImages().getBitmap());
        }
    }

    /**
     * Switches between the portrait_part and landscape_part containers; any orientation other than
     * landscape, including undefined, shows the portrait one. Both ids must exist under v.
     */
    protected void applyOrientation(View v, Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            v.findViewById(R.id.portrait_part).setVisibility(View.GONE);
            v.findViewById(R.id.landscape_part).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.portrait_part).setVisibility(View.VISIBLE);
            v.findViewById(R.id.landscape_part).setVisibility(View.GONE);
        }
    }

    protected void setSubmitLabel(Button button) {
        setTextOrHide(button, labels.getResendInformationLabel());
    }

    /**
     * A null listener is replaced with a no-op, so the OK button is always added and, like any
     * AlertDialog button, closes the dialog when tapped.
     */
    protected void showDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity()).setMessage(message);

        if (listener == null) {
            listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            };
        }
        alertDialog.setPositiveButton(getString(R.string.threeds_ok_label), listener);
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * Returns one of three results: null when the checkbox is hidden because there is no
     * whitelisting text, otherwise its checked state. The checkbox must be bound.
     */
    protected Boolean getWhitelistingChecked() {
        return whitelistingCheckBox.getVisibility() == View.VISIBLE ? whitelistingCheckBox.isChecked() : null;
    }


    /**
     * Looks up this layout's views and keeps the ones found for styling; an id missing from the
     * layout leaves its field null. Must run after onCreate, because it reads labels and
     * sessionData and adds to views.
     */
    protected void bindViews(View parent) {
        infoHeader = (TextView) parent.findViewById(R.id.info_header);
        if (infoHeader != null) {
            // The tag makes applyCustomization use the label style rather than the text style.
            infoHeader.setTag("HEADER_LABEL");
        }
        trackView(infoHeader);

        ImageView warningIcon = (ImageView) parent.findViewById(R.id.warning_icon);
        // The warning icon is made visible only here, when the message's indicator is DISPLAY;
        // otherwise it keeps the visibility set in the layout.
        if (warningIcon != null && labels.challengeInfoTextIndicatorEnum == ChallengeInfoTextIndicator.DISPLAY) {
            warningIcon.setVisibility(View.VISIBLE);
        }

        infoText = (TextView) parent.findViewById(R.id.info_text);
        trackView(infoText);

        addInfoText = (TextView) parent.findViewById(R.id.add_info_text);
        if (addInfoText != null) {
            // The additional info text is used only for message version 2.1.0; for other versions
            // it is hidden and left unstyled, which matches bindInfoTexts passing null for it.
            if (sessionData.getMessageVersion() == MessageVersion.V2_1_0) {
                trackView(addInfoText);
            } else {
                addInfoText.setVisibility(View.GONE);
            }
        }

        infoLabel = (TextView) parent.findViewById(R.id.info_label);

        if (infoLabel != null) {
            trackView(infoLabel);
        }

        whyInfoLabel = (TextView) parent.findViewById(R.id.why_info_label);
        trackView(whyInfoLabel);

        whyInfoText = (TextView) parent.findViewById(R.id.why_info_text);
        trackView(whyInfoText);

        expandInfoLabel = (TextView) parent.findViewById(R.id.expand_info_label);
        trackView(expandInfoLabel);

        expandInfoText = (TextView) parent.findViewById(R.id.expand_info_text);
        trackView(expandInfoText);

        challengeEditText = (EditText) parent.findViewById(R.id.challenge_edit_text);
        trackView(challengeEditText);

        // Portrait and landscape layouts each have their own submit and resend buttons; the tags
        // tell applyCustomization which button style to use.
        portraitSubmitButton = (Button) parent.findViewById(R.id.portrait_submit_btn);
        if (portraitSubmitButton != null) {
            portraitSubmitButton.setTag("SUBMIT_BUTTON");
            trackView(portraitSubmitButton);
        }

        portraitResendButton = (Button) parent.findViewById(R.id.portrait_resend_btn);
        if (portraitResendButton != null) {
            portraitResendButton.setTag("RESEND_BUTTON");
            trackView(portraitResendButton);
        }

        landscapeSubmitButton = (Button) parent.findViewById(R.id.landscape_submit_btn);
        if (landscapeSubmitButton != null) {
            landscapeSubmitButton.setTag("SUBMIT_BUTTON");
            trackView(landscapeSubmitButton);
        }

        landscapeResendButton = (Button) parent.findViewById(R.id.landscape_resend_btn);
        if (landscapeResendButton != null) {
            landscapeResendButton.setTag("RESEND_BUTTON");
            trackView(landscapeResendButton);
        }

        // The checkbox, the expandable areas and their indicators are not tracked: the checkbox is
        // styled on its own and the rest get no styling.
        whitelistingCheckBox = (CheckBox) parent.findViewById(R.id.whitelisting_checkbox);

        whyInfoLabel1Area = parent.findViewById(R.id.why_info_label1_area);

        whyInfoLabel1Indicator = (TextView) parent.findViewById(R.id.why_info_label1_expandability_indicator);

        expandInfoLabel1Area = parent.findViewById(R.id.expand_info_label1_area);

        expandInfoLabel1Indicator = (TextView) parent.findViewById(R.id.expand_info_label1_expandability_indicator);
    }

    protected void setResendLabel(Button button) {
        setText(button, labels.getSubmitAuthenticationLabel());
    }

    /**
     * Unlike setTextOrHide there is no null guard, so the view must exist, and empty text leaves
     * it visible but blank.
     */
    protected void setText(TextView view, String text) {
        view.setText(text);
    }

    protected void bindHeaderTexts() {
        setTextOrHide(infoHeader, labels.getChallengeInfoHeader());
        setTextOrHide(infoLabel, labels.getChallengeInfoLabel());
        // The info text always stays shown, even when it is empty.
        setText(infoText, labels.getChallengeInfoText());
    }

    /**
     * The toggles are set up last because setupExpandToggle decides from the visibility and text
     * that the calls before it leave behind.
     */
    protected void bindInfoTexts() {
        setTextOrHide(addInfoText, sessionData.getMessageVersion() == MessageVersion.V2_1_0 ? labels.getChallengeAddInfo() : null);
        setTextOrHide(whyInfoLabel, labels.getWhyInfoLabel());
        setTextOrHide(whyInfoText, labels.getWhyInfoText());
        setTextOrHide(expandInfoLabel, labels.getExpandInfoLabel());
        setTextOrHide(expandInfoText, labels.getExpandInfoText());
        setWhitelistingText(labels.getWhitelistingInfoText());

        setupExpandToggle(whyInfoLabel1Area, whyInfoLabel, whyInfoText, whyInfoLabel1Indicator);
        setupExpandToggle(expandInfoLabel1Area, expandInfoLabel, expandInfoText, expandInfoLabel1Indicator);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // ChallengeFragment and OobFragment subclasses are left out; every other subclass must
        // have both orientation containers in its root view.
        if (!(this instanceof ChallengeFragment) && !(this instanceof OobFragment)) {
            applyOrientation(getView(), newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.views = new ArrayList<>();

        // The host activity must be a ChallengeActivity or this cast throws; all later binding
        // reads the values taken from its handler here.
        ChallengeHandler challengeHandler = ((ChallengeActivity) getActivity()).challengeController;

        this.sessionData = challengeHandler.getTransaction();
        this.labels = challengeHandler.getProtocolMessage();
        this.uiCustomization = sessionData.getSdkInfo();
        this.uiType = labels.getUiType();
        this.listener = challengeHandler.getDialogListener();
    }

    /**
     * Fluent holder for what the user entered, passed to onSubmitWithData; checked is a Boolean so
     * that a hidden whitelisting checkbox can be sent as null.
     */
    static class ChallengeInfoBuilder {
        private String primaryText;
        private String secondaryText;
        private String title;
        private Boolean checked;

        public ChallengeInfoBuilder setPrimaryText(String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public String getPrimaryText() {
            return primaryText;
        }

        public ChallengeInfoBuilder setSecondaryText(String secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        public String getSecondaryText() {
            return secondaryText;
        }

        public ChallengeInfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Boolean getChecked() {
            return checked;
        }

        public ChallengeInfoBuilder setChecked(Boolean checked) {
            this.checked = checked;
            return this;
        }
    }
}
