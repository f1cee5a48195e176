/*
 * Inflates the selfie tutorial layout with no parent and returns a holder for its root, continue
 * button and animation view. inflate requires five IDs in order, keeps two, and throws a
 * NullPointerException naming the first missing one. Both getters return the same
 * ConstraintLayout.
 */
package com.telrofen.welcome_sdk.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class TutorialSelfieBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeButton btnContinue;

    @NonNull
    public final IncodeLottieAnimationView lottieAnimationView;

    private TutorialSelfieBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncodeButton btnContinue, @NonNull IncodeLottieAnimationView lottieAnimationView) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.lottieAnimationView = lottieAnimationView;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialSelfieBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attachToRoot false: the tree comes back detached, and its root has no
        // LayoutParams derived from a parent.
        View view = inflater.inflate(R.layout.onboard_sdk_activity_tutorial_selfie, null, false);
        int id = R.id.btnContinue;
        IncodeButton btnContinue = ViewBindings.findChildViewById(view, id);
        if (btnContinue != null) {
            // ivLogoTop, tvSubtitle and tvTitle are only checked for presence; removing any of
            // them from the layout still makes inflate throw.
            id = R.id.ivLogoTop;
            ImageView ivLogoTop = ViewBindings.findChildViewById(view, id);
            if (ivLogoTop != null) {
                id = R.id.lottieAnimationView;
                // The generic lookup is cast to IncodeLottieAnimationView here, so a different
                // view class under this ID throws ClassCastException instead of reaching the null
                // check.
                IncodeLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(view, id);
                if (lottieAnimationView != null) {
                    id = R.id.tvSubtitle;
                    IncodeTextView tvSubtitle = ViewBindings.findChildViewById(view, id);
                    if (tvSubtitle != null) {
                        id = R.id.tvTitle;
                        IncodeTextView tvTitle = ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            // The cast requires the layout's root element to be a
                            // ConstraintLayout, and it runs only after all five lookups succeed.
                            return new TutorialSelfieBinding((ConstraintLayout) view, btnContinue, lottieAnimationView);
                        }
                    }
                }
            }
        }
        // If btnContinue, ivLogoTop and lottieAnimationView resolve but tvSubtitle does not, id is
        // R.id.tvSubtitle and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
