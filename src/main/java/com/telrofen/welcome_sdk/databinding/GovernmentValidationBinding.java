/*
 * Inflates the government validation screen and exposes its icon image and title text. The top
 * logo must be present but is not kept. Lookups go in the order icon, logo, title, and the first
 * one missing is named in the thrown exception.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class GovernmentValidationBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final IncodeTextView titleText;
    
    /**
     * Only inflate calls this, passing views found under rootView.
     */
    private GovernmentValidationBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView imageView, @NonNull final IncodeTextView txtTitle) {
        this.rootView = rootView;
        iconImage = imageView;
        titleText = txtTitle;
    }
    
    @NonNull
    public static GovernmentValidationBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // The tree is inflated detached, so the caller is responsible for adding getRoot() to the
        // screen.
        final View v = layoutInflater.inflate(R.layout.onboard_sdk_activity_government_validation, null, false);
        int id = R.id.ivIcon;
        final ImageView imageView = ViewBindings.findChildViewById(v, id);
        // ivIcon is kept as iconImage, while ivLogoTop is only checked. If the icon is missing, id
        // still equals R.id.ivIcon because the assignment to ivLogoTop never runs.
        if (imageView != null && ViewBindings.findChildViewById(v, id = R.id.ivLogoTop) != null) {
            id = R.id.tvTitle;
            // The generic lookup casts to IncodeTextView, so a tvTitle of another view type throws
            // ClassCastException here instead of being reported as missing.
            final IncodeTextView textView = ViewBindings.findChildViewById(v, id);
            if (textView != null) {
                return new GovernmentValidationBinding((ConstraintLayout)v, imageView, textView);
            }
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
