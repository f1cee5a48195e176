/*
 * Inflates the user consent layout with no parent and looks up its required child views by ID in a
 * fixed order, returning one immutable holder for the root and five of those views. inflate is the
 * only way to get an instance, since the constructor is private. It checks nine IDs, keeps five in
 * public final fields, and throws at the first one it cannot find. getRoot and getRootLayout
 * return the same root, typed as View for the ViewBinding interface and as ConstraintLayout for
 * callers that need that type.
 */
package com.telrofen.welcome_sdk.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class UserConsentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeTextView btnCancel;

    @NonNull
    public final IncodeButton btnContinue;

    @NonNull
    public final CheckBox checkBoxSign;

    @NonNull
    public final IncodeTextView textViewContent;

    @NonNull
    public final IncodeTextView textViewTitle;

    private UserConsentBinding(@NonNull ConstraintLayout rootView, @NonNull IncodeTextView btnCancel,
            @NonNull IncodeButton btnContinue, @NonNull CheckBox checkBoxSign,
            @NonNull IncodeTextView textViewContent, @NonNull IncodeTextView textViewTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.checkBoxSign = checkBoxSign;
        this.textViewContent = textViewContent;
        this.textViewTitle = textViewTitle;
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
    public static UserConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes get no LayoutParams from a parent, and
        // false leaves the tree unattached. Whoever uses this binding has to put getRoot() on
        // screen itself.
        View view = inflater.inflate(R.layout.onboard_sdk_activity_user_consent, null, false);
        // id is overwritten before each lookup. When the chain stops, it therefore still holds the
        // ID that failed, and the final throw can name it.
        int id = R.id.btnCancel;
        IncodeTextView btnCancel = ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = R.id.btnContinue;
            IncodeButton btnContinue = ViewBindings.findChildViewById(view, id);
            if (btnContinue != null) {
                id = R.id.checkBoxSign;
                CheckBox checkBoxSign = ViewBindings.findChildViewById(view, id);
                if (checkBoxSign != null) {
                    // divider, dividerBottom, placeHolderLabel and scrollContent must exist but
                    // are not kept in fields. A layout missing any of them still makes inflate
                    // throw.
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        id = R.id.dividerBottom;
                        View dividerBottom = ViewBindings.findChildViewById(view, id);
                        if (dividerBottom != null) {
                            id = R.id.placeHolderLabel;
                            IncodeTextView placeHolderLabel = ViewBindings.findChildViewById(view, id);
                            if (placeHolderLabel != null) {
                                id = R.id.scrollContent;
                                ScrollView scrollContent = ViewBindings.findChildViewById(view, id);
                                if (scrollContent != null) {
                                    id = R.id.textViewContent;
                                    IncodeTextView textViewContent = ViewBindings.findChildViewById(view, id);
                                    if (textViewContent != null) {
                                        id = R.id.textViewTitle;
                                        IncodeTextView textViewTitle = ViewBindings.findChildViewById(view, id);
                                        if (textViewTitle != null) {
                                            // The cast needs the layout's root element to be a
                                            // ConstraintLayout. It runs only after all nine IDs
                                            // were found.
                                            return new UserConsentBinding((ConstraintLayout) view, btnCancel,
                                                    btnContinue, checkBoxSign, textViewContent, textViewTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: btnCancel and btnContinue are found
        // but checkBoxSign is not, so id is R.id.checkBoxSign and the message ends with its name
        // from getResourceName, in the form package:id/checkBoxSign.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
