/*
 * Inflates the document-scan tutorial layout with no parent and wraps its root and continue
 * button. inflate also requires ivImage, ivLogoTop and tvTitle to be present, though none of them
 * is kept, and throws naming the first missing ID.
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
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class TutorialDocumentScanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeButton btnContinue;

    private TutorialDocumentScanBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncodeButton btnContinue) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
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
    public static TutorialDocumentScanBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned tree is detached and its root
        // has no LayoutParams derived from a parent.
        View view = inflater.inflate(R.layout.onboard_sdk_activity_tutorial_document_scan, null, false);
        int id = R.id.btnContinue;
        IncodeButton btnContinue = ViewBindings.findChildViewById(view, id);
        if (btnContinue != null) {
            // The three lookups from here on only check presence; their results go out of scope
            // once the chain reaches the constructor.
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(view, id);
            if (ivImage != null) {
                id = R.id.ivLogoTop;
                ImageView ivLogoTop = ViewBindings.findChildViewById(view, id);
                if (ivLogoTop != null) {
                    id = R.id.tvTitle;
                    IncodeTextView tvTitle = ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        return new TutorialDocumentScanBinding((ConstraintLayout) view, btnContinue);
                    }
                }
            }
        }
        // If btnContinue is found but ivImage is not, id is R.id.ivImage, and the last two IDs are
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
