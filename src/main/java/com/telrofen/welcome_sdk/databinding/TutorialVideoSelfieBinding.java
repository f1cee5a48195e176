/*
 * Inflates the video selfie tutorial screen and exposes its continue button and Lottie animation
 * view. Five views are looked up in order: button, logo, animation, subtitle and title. Only the
 * button and animation are kept, and any one missing makes inflate throw with that view's name.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView;
import com.telrofen.welcome_sdk.views.IncodeButton;

public final class TutorialVideoSelfieBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final IncodeButton continueButton;
    @NonNull
    public final IncodeLottieAnimationView lottieAnimation;
    
    /**
     * Private, so continueButton and lottieAnimation are always views found inside rootView by
     * inflate.
     */
    private TutorialVideoSelfieBinding(@NonNull final ConstraintLayout rootView, @NonNull final IncodeButton continueButton, @NonNull final IncodeLottieAnimationView lottieAnimation) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.lottieAnimation = lottieAnimation;
    }
    
    @NonNull
    public static TutorialVideoSelfieBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With a null parent the tree is not attached, and the caller attaches getRoot().
        final View v = layoutInflater.inflate(R.layout.onboard_sdk_activity_tutorial_video_selfie, null, false);
        int id = R.id.btnContinue;
        final IncodeButton button = ViewBindings.findChildViewById(v, id);
        if (button != null) {
            // ivLogoTop is required for the screen but never stored.
            id = R.id.ivLogoTop;
            if (ViewBindings.findChildViewById(v, id) != null) {
                id = R.id.lottieAnimationView;
                // The view with ID lottieAnimationView must be an IncodeLottieAnimationView. A
                // view of another type throws ClassCastException at this assignment rather than
                // being reported as missing.
                final IncodeLottieAnimationView animationView = ViewBindings.findChildViewById(v, id);
                // subtitle and title are only checked. If the animation exists but title is
                // missing, id ends as R.id.title after subtitle passes.
                if (animationView != null && (ViewBindings.findChildViewById(v, id = R.id.subtitle) != null && ViewBindings.findChildViewById(v, id = R.id.title) != null)) {
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new TutorialVideoSelfieBinding((ConstraintLayout)v, button, animationView);
                }
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }
    
    @NonNull
    public final ConstraintLayout getRootView() {
        // Returns the same ConstraintLayout that getRoot returns as a View.
        return rootView;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
