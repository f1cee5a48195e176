/*
 * Runs the free-text challenge screen: it inflates the text layout, binds and styles the shared
 * views, and masks the answer field when the challenge data entry asks for it. Both submit buttons
 * go through one check that handles an empty answer according to the message version and otherwise
 * passes the text and whitelisting flag to the presenter. An SMS retriever started after view
 * creation fills the answer field with any code it receives, and it is stopped on detach.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextChallengeFragment extends ChallengeInfoFragment {

    @NonNull
    private static final String TAG = "S";

    /**
     * An empty answer never reaches onSubmit. With message version 2.1.0 the user only sees the
     * no-answer dialog. With any other version onWhitelistChanged hands the empty answer on.
     */
    private void submitInput() {
        final String input = challengeEditText.getText().toString();
        final Boolean whitelisting = getWhitelistingChecked();

        if (input.isEmpty()) {
            if (MessageVersion.V2_1_0.equals(sessionData.getMessageVersion())) {
                showDialog(getString(R.string.threeds_no_answer_msg), null);
            } else {
                listener.onWhitelistChanged(whitelisting);
            }
            return;
        }

        // The typed text travels in the builder's title, together with the whitelisting flag.
        hideKeyboard();
        listener.onSubmitWithData(new ChallengeInfoFragment.ChallengeInfoBuilder().setTitle(input).setChecked(whitelisting));
    }

    /**
     * Needs an attached fragment, since getActivity() supplies the input method service.
     */
    protected void hideKeyboard() {
        final InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(challengeEditText.getWindowToken(), 0);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_three_ds_text, container, false);
        // The fragment's own layout is inflated before the super call, and the view that call
        // returns is discarded; only this root is returned.
        super.onCreateView(inflater, container, savedInstanceState);

        bindViews(root);

        bindHeaderTexts();

        setSubmitLabel(portraitResendButton);
        setResendLabel(portraitSubmitButton);
        setSubmitLabel(landscapeResendButton);
        setResendLabel(landscapeSubmitButton);

        bindInfoTexts();
        applyCustomization();
        loadSchemeImages(root);

        applyOrientation(root, getResources()
                .getConfiguration());

        // Masking only shows dots; submitInput still reads the real text.
        if (labels.getExtensionData() != null && labels.getExtensionData().getMasking() == ChallengeDataEntryMasking.YES) {
            challengeEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        landscapeSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                submitInput();
            }
        });
        landscapeResendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onSubmit();
            }
        });
        
        portraitSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                submitInput();
            }
        });

        portraitResendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onSubmit();
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (configHelper != null) {
            configHelper.stopListening(getContext());
        }

        // A received code only fills the field; the user still has to press submit.
        configHelper = new SmsRetrieverReceiver(new SmsRetrieverReceiver.SmsListener() {
            @Override
            public void onTimeout() {
                // nothing to fill in when no code arrives
            }

            @Override
            public void onCodeReceived(String code) {
                challengeEditText.setText(code);
            }
        });
        configHelper.startListening(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Covers a detach before onViewCreated ran; a receiver that was never registered is
        // handled inside stopListening.
        if (configHelper != null) {
            configHelper.stopListening(getContext());
        }
    }
}
