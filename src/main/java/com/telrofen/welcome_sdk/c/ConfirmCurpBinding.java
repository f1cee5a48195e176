/*
 * Inflates the confirm-Curp fragment layout under an optional parent and gathers its required
 * views into one immutable holder. inflate checks six IDs in order, keeps four of them plus the
 * root, and throws on the first one it cannot find. Because the constructor is private, inflate is
 * the only entry point. getRoot and getRootLayout return the same ConstraintLayout.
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

public final class ConfirmCurpBinding implements ViewBinding {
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

    private ConfirmCurpBinding(@NonNull ConstraintLayout rootView, @NonNull IncodeButton btnContinue,
            @NonNull IncodeTextView btnGenerate, @NonNull IncodeEditText editTextCurp, @NonNull IncodeTextView tvError) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnGenerate = btnGenerate;
        this.editTextCurp = editTextCurp;
        this.tvError = tvError;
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
    public static ConfirmCurpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent may be null and only supplies LayoutParams for the root. attachToRoot is false,
        // so the view is not added to parent; the caller decides where it goes.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_confirm_curp, parent, false);
        int id = R.id.btnContinue;
        IncodeButton btnContinue = ViewBindings.findChildViewById(view, id);
        if (btnContinue != null) {
            id = R.id.btnGenerate;
            IncodeTextView btnGenerate = ViewBindings.findChildViewById(view, id);
            if (btnGenerate != null) {
                id = R.id.editTextCurp;
                // The generic lookup result is cast at this assignment. A view with this ID but of
                // another class therefore throws ClassCastException instead of reaching the null
                // check and the message below.
                IncodeEditText editTextCurp = ViewBindings.findChildViewById(view, id);
                if (editTextCurp != null) {
                    id = R.id.tvError;
                    IncodeTextView tvError = ViewBindings.findChildViewById(view, id);
                    if (tvError != null) {
                        // tvNoCurp and tvTitle must exist, but this binding keeps neither of them,
                        // unlike EnterCurpBinding, which keeps tvNoCurp.
                        id = R.id.tvNoCurp;
                        IncodeTextView tvNoCurp = ViewBindings.findChildViewById(view, id);
                        if (tvNoCurp != null) {
                            id = R.id.tvTitle;
                            IncodeTextView tvTitle = ViewBindings.findChildViewById(view, id);
                            if (tvTitle != null) {
                                return new ConfirmCurpBinding((ConstraintLayout) view, btnContinue, btnGenerate,
                                        editTextCurp, tvError);
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID whose lookup returned null. If editTextCurp were absent, the message
        // would name R.id.editTextCurp and the later IDs would never be searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
