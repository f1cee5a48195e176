/*
 * Inflates the QR tip screen and keeps only its continue button, with the root as a
 * ConstraintLayout. The logo, animation, subtitle and title are required to exist but are not
 * exposed, so a layout without any of them fails at inflate.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;

public final class QrTipBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final IncodeButton continueButton;
    
    /**
     * Private, so each instance comes from inflate after all five lookups have succeeded.
     */
    private QrTipBinding(@NonNull final ConstraintLayout rootView, @NonNull final IncodeButton btnContinue) {
        this.rootView = rootView;
        continueButton = btnContinue;
    }
    
    @NonNull
    public static QrTipBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With a null parent the tree stays detached until the caller attaches it.
        final View v = layoutInflater.inflate(R.layout.onboard_sdk_activity_qr_tip, null, false);
        int id = R.id.btnContinue;
        final IncodeButton button = ViewBindings.findChildViewById(v, id);
        // The short-circuit chain leaves id at the first ID whose lookup failed. For example, if
        // btnContinue, ivLogoTop and lottieAnimationView exist but subtitle does not, the message
        // names subtitle.
        if (button != null && (ViewBindings.findChildViewById(v, id = R.id.ivLogoTop) != null && (ViewBindings.findChildViewById(v, id = R.id.lottieAnimationView) != null && (ViewBindings.findChildViewById(v, id = R.id.subtitle) != null && ViewBindings.findChildViewById(v, id = R.id.title) != null)))) {
            return new QrTipBinding((ConstraintLayout)v, button);
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }
    
    @NonNull
    public final ConstraintLayout getRootView() {
        // Returns the same object as getRoot, typed as ConstraintLayout.
        return rootView;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
