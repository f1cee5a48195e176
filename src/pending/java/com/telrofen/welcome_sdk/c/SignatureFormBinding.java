/*
 * Inflates the signature form layout with no parent and collects its required views into an
 * immutable holder. inflate checks seven IDs in order and keeps six of them. The SignatureView
 * under R.id.signature must exist but is not stored, so callers cannot reach it through this
 * object. A missing ID ends in a NullPointerException naming it, and both root getters return the
 * one ConstraintLayout.
 */
package com.telrofen.welcome_sdk.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.SignatureView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class SignatureFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeButton btnClear;

    @NonNull
    public final IncodeButton btnDone;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final IncodeTextView tvDescription;

    @NonNull
    public final IncodeTextView tvSignHere;

    @NonNull
    public final IncodeTextView tvTitle;

    private SignatureFormBinding(@NonNull ConstraintLayout rootView, @NonNull IncodeButton btnClear,
            @NonNull IncodeButton btnDone, @NonNull ProgressBar loader,
            @NonNull IncodeTextView tvDescription, @NonNull IncodeTextView tvSignHere,
            @NonNull IncodeTextView tvTitle) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnDone = btnDone;
        this.loader = loader;
        this.tvDescription = tvDescription;
        this.tvSignHere = tvSignHere;
        this.tvTitle = tvTitle;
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
    public static SignatureFormBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent, so the root's layout_ attributes produce no
        // LayoutParams and nothing is attached. The caller must place getRoot() itself.
        View view = inflater.inflate(R.layout.onboard_sdk_activity_signature_form, null, false);
        int id = R.id.btnClear;
        IncodeButton btnClear = ViewBindings.findChildViewById(view, id);
        if (btnClear != null) {
            id = R.id.btnDone;
            IncodeButton btnDone = ViewBindings.findChildViewById(view, id);
            if (btnDone != null) {
                id = R.id.loader;
                ProgressBar loader = ViewBindings.findChildViewById(view, id);
                if (loader != null) {
                    // This lookup only proves presence: the SignatureView found is discarded after
                    // the null check. A view of another class under this ID throws
                    // ClassCastException at the assignment.
                    id = R.id.signature;
                    SignatureView signature = ViewBindings.findChildViewById(view, id);
                    if (signature != null) {
                        id = R.id.tvDescription;
                        IncodeTextView tvDescription = ViewBindings.findChildViewById(view, id);
                        if (tvDescription != null) {
                            id = R.id.tvSignHere;
                            IncodeTextView tvSignHere = ViewBindings.findChildViewById(view, id);
                            if (tvSignHere != null) {
                                id = R.id.tvTitle;
                                IncodeTextView tvTitle = ViewBindings.findChildViewById(view, id);
                                if (tvTitle != null) {
                                    // Arguments must match the constructor's order. btnClear and
                                    // btnDone are both IncodeButton, and the three IncodeTextView
                                    // values share one type, so swapping any of them would still
                                    // compile.
                                    return new SignatureFormBinding((ConstraintLayout) view, btnClear, btnDone,
                                            loader, tvDescription, tvSignHere, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the first six IDs resolve but tvTitle does not, id equals R.id.tvTitle and the
        // message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
