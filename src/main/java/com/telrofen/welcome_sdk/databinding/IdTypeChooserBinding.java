/*
 * Inflates the ID-type chooser screen, where the ID and passport buttons are the two views a
 * caller gets to wire. Each required view is looked up in a fixed order, and id is updated before
 * each lookup so that it still names the view that was missing if the chain stops early. The title
 * is required but not kept.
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

public final class IdTypeChooserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final IncodeButton idButton;
    @NonNull
    public final IncodeButton passportButton;

    /**
     * btnID and btnPassport are both IncodeButton, so swapping the arguments would still compile
     * but would bind each field to the other button.
     */
    private IdTypeChooserBinding(@NonNull final ConstraintLayout rootView, @NonNull final IncodeButton btnID, @NonNull final IncodeButton btnPassport) {
        this.rootView = rootView;
        this.idButton = btnID;
        this.passportButton = btnPassport;
    }
    
    @NonNull
    public static IdTypeChooserBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Passing a null parent means the root's layout params are not resolved against a
        // container, and the caller attaches the view.
        final View v = layoutInflater.inflate(R.layout.onboard_sdk_activity_idtype_chooser, null, false);
        int id = R.id.btnID;
        final IncodeButton button = ViewBindings.findChildViewById(v, id);
        if (button != null) {
            // id is reassigned before each lookup, so if btnID exists but btnPassport does not,
            // the exception names btnPassport.
            id = R.id.btnPassport;
            final IncodeButton button2 = ViewBindings.findChildViewById(v, id);
            if (button2 != null) {
                id = R.id.tvTitle;
                if (ViewBindings.findChildViewById(v, id) != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new IdTypeChooserBinding((ConstraintLayout) v, button, button2);
                }
            }
        }
        // id holds the first required view that was not found
        final String s = "Missing required view with ID: ";
        // The name comes from v's own Resources, the same table that supplied the layout.
        final String s2 = String.valueOf(v.getResources().getResourceName(id));
        String concat;
        if (s2.length() != 0) {
            concat = s.concat(s2);
        }
        else {
            concat = new String("Missing required view with ID: ");
        }
        throw new NullPointerException(concat);
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return (ConstraintLayout)rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
