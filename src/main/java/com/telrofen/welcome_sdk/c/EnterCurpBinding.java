/*
 * Inflates the enter-Curp fragment layout under an optional parent and returns a holder for its
 * root and five required views. inflate checks six IDs in order and keeps all but tvTitle. Its
 * lookups match ConfirmCurpBinding's ID for ID, but this class also keeps tvNoCurp. A missing ID
 * ends in a NullPointerException naming it.
 */
package com.telrofen.welcome_sdk.c;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeEditText;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class EnterCurpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeButton btnContinue;

    @NonNull
    public final IncodeTextView btnGenerate;

    @NonNull
    public final IncodeEditText editTextCurp;

    @NonNull
    public final IncodeTextView tvError;

    @NonNull
    public final IncodeTextView tvNoCurp;

    private EnterCurpBinding(@NonNull ConstraintLayout rootView, @NonNull IncodeButton btnContinue,
            @NonNull IncodeTextView btnGenerate, @NonNull IncodeEditText editTextCurp,
            @NonNull IncodeTextView tvError, @NonNull IncodeTextView tvNoCurp) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnGenerate = btnGenerate;
        this.editTextCurp = editTextCurp;
        this.tvError = tvError;
        this.tvNoCurp = tvNoCurp;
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
    public static EnterCurpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent may be null and only sets up the root's LayoutParams. false keeps the new tree
        // out of parent, so the caller attaches it.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_enter_curp, parent, false);
        int id = R.id.btnContinue;
        IncodeButton btnContinue = ViewBindings.findChildViewById(view, id);
        if (btnContinue != null) {
            id = R.id.btnGenerate;
            IncodeTextView btnGenerate = ViewBindings.findChildViewById(view, id);
            if (btnGenerate != null) {
                id = R.id.editTextCurp;
                IncodeEditText editTextCurp = ViewBindings.findChildViewById(view, id);
                if (editTextCurp != null) {
                    id = R.id.tvError;
                    IncodeTextView tvError = ViewBindings.findChildViewById(view, id);
                    if (tvError != null) {
                        id = R.id.tvNoCurp;
                        IncodeTextView tvNoCurp = ViewBindings.findChildViewById(view, id);
                        if (tvNoCurp != null) {
                            // tvTitle must be present but is dropped after this check, so no field
                            // gives access to it.
                            id = R.id.tvTitle;
                            IncodeTextView tvTitle = ViewBindings.findChildViewById(view, id);
                            if (tvTitle != null) {
                                // Arguments are positional. btnGenerate, tvError and tvNoCurp are
                                // all IncodeTextView, so a slip in their order would compile and
                                // bind the wrong views.
                                return new EnterCurpBinding((ConstraintLayout) view, btnContinue, btnGenerate,
                                        editTextCurp, tvError, tvNoCurp);
                            }
                        }
                    }
                }
            }
        }
        // If the first three are found and tvError is missing, id is R.id.tvError: the message
        // names that ID, and tvNoCurp and tvTitle are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
