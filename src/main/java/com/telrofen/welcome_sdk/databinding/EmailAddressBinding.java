/*
 * Inflates the email-address entry screen and exposes its continue button and email field. It
 * checks each required view in turn, so a layout edit that drops or renames one fails at inflate
 * with the missing ID named. Views it only checks, such as the separator and title, must stay in
 * the layout even though no field holds them.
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
import com.telrofen.welcome_sdk.views.IncodeEditText;

public final class EmailAddressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final IncodeButton continueButton;
    @NonNull
    public final IncodeEditText emailEditText;

    /**
     * Only inflate calls the constructor, and it passes views already found in the same tree as
     * rootView.
     */
    private EmailAddressBinding(@NonNull final ConstraintLayout rootView, @NonNull final IncodeButton btnContinue, @NonNull final IncodeEditText editTextEmailAddress) {
        this.rootView = rootView;
        this.continueButton = btnContinue;
        this.emailEditText = editTextEmailAddress;
    }

    @NonNull
    public static EmailAddressBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // The tree is not attached to any parent, so the caller must set getRoot() as content or
        // add it to a container.
        final View v = layoutInflater.inflate(R.layout.onboard_sdk_activity_email_address, null, false);
        int id = R.id.btnContinue;
        final IncodeButton button = ViewBindings.findChildViewById(v, id);
        if (button != null) {
            id = R.id.editTextEmailAddress;
            final IncodeEditText editText = ViewBindings.findChildViewById(v, id);
            // editTextEmailAddress is kept as emailEditText. The separator is only checked for
            // presence, and the short-circuit leaves id at R.id.separator only when the edit text
            // was found.
            if (editText != null && ViewBindings.findChildViewById(v, id = R.id.separator) != null) {
                id = R.id.tvTitle;
                if (ViewBindings.findChildViewById(v, id) != null) {
                    return new EmailAddressBinding((ConstraintLayout)v, button, editText);
                }
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return (ConstraintLayout) rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
