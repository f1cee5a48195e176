/*
 * Inflates the captcha screen and exposes the six views a caller drives: submit button, loader,
 * OTP input, captcha text, error text and feedback text. inflate walks the required views in a
 * fixed nested order, updating id before each lookup so the thrown message names the first one
 * absent. The top logo and captcha title are required but not kept. Once built, every field refers
 * to a view inside rootView's tree.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.otp.OtpTextView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class CaptchaBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final IncodeButton submitButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final OtpTextView otpCaptcha;
    @NonNull
    public final IncodeTextView captchaText;
    @NonNull
    public final IncodeTextView errorText;
    @NonNull
    public final IncodeTextView feedbackText;
    
    /**
     * The three IncodeTextView parameters share a type, so their order here must match the call in
     * inflate or the fields would point at the wrong views without a compile error.
     */
    private CaptchaBinding(@NonNull final ScrollView rootView, @NonNull final IncodeButton btnSubmit, @NonNull final ProgressBar progressBar, @NonNull final OtpTextView captchaView, @NonNull final IncodeTextView txtCaptcha, @NonNull final IncodeTextView txtError, @NonNull final IncodeTextView txtFeedback) {
        this.rootView = rootView;
        submitButton = btnSubmit;
        this.progressBar = progressBar;
        otpCaptcha = captchaView;
        captchaText = txtCaptcha;
        errorText = txtError;
        feedbackText = txtFeedback;
    }
    
    @NonNull
    public static CaptchaBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // The tree is inflated with no parent, so the caller attaches getRoot() itself.
        final View v = layoutInflater.inflate(R.layout.onboard_sdk_activity_captcha, null, false);
        int id = R.id.btnSubmit;
        final IncodeButton button = ViewBindings.findChildViewById(v, id);
        if (button != null) {
            // ivLogoTop is only checked for presence; no field holds it.
            id = R.id.ivLogoTop;
            if (ViewBindings.findChildViewById(v, id) != null) {
                // The view with ID loader is what the progressBar field exposes.
                id = R.id.loader;
                final ProgressBar pbar = ViewBindings.findChildViewById(v, id);
                if (pbar != null) {
                    id = R.id.otpCaptcha;
                    // findChildViewById is generic, so if the view with this ID is not an
                    // OtpTextView, the assignment throws ClassCastException rather than returning
                    // null.
                    final OtpTextView otp = ViewBindings.findChildViewById(v, id);
                    if (otp != null) {
                        id = R.id.txtCaptcha;
                        final IncodeTextView entryText = ViewBindings.findChildViewById(v, id);
                        // txtCaptcha is kept as captchaText, while txtCaptchaTitle is only
                        // required to exist.
                        if (entryText != null && ViewBindings.findChildViewById(v, id = R.id.txtCaptchaTitle) != null) {
                            id = R.id.txtError;
                            final IncodeTextView errorView = ViewBindings.findChildViewById(v, id);
                            if (errorView != null) {
                                id = R.id.txtFeedback;
                                final IncodeTextView feedbackView = ViewBindings.findChildViewById(v, id);
                                if (feedbackView != null) {
                                    // The arguments follow the constructor order: txtCaptcha, then
                                    // txtError, then txtFeedback map to captchaText, errorText and
                                    // feedbackText.
                                    return new CaptchaBinding((ScrollView) v, button, pbar, otp, entryText, errorView, feedbackView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }
    
    @NonNull
    public final ScrollView getRootView() {
        // Returns the same ScrollView that getRoot returns, without the upcast.
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
