/*
 * Inflates the name entry screen and exposes its continue button and name field. The separator and
 * title are required but not kept. A missing view makes inflate throw with that view's resource
 * name.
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

public final class NameBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final IncodeButton continueButton;
    @NonNull
    public final IncodeEditText nameEditText;
    
    /**
     * Both views come from the same inflated tree as rootView, since only inflate calls this.
     */
    private NameBinding(@NonNull final ConstraintLayout rootView, @NonNull final IncodeButton btnContinue, @NonNull final IncodeEditText etName) {
        this.rootView = rootView;
        continueButton = btnContinue;
        nameEditText = etName;
    }
    
    @NonNull
    public static NameBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout params are not resolved here and the caller
        // must attach getRoot().
        final View v = layoutInflater.inflate(R.layout.onboard_sdk_activity_name, null, false);
        int id = R.id.btnContinue;
        final IncodeButton button = ViewBindings.findChildViewById(v, id);
        if (button != null) {
            id = R.id.etName;
            final IncodeEditText editText = ViewBindings.findChildViewById(v, id);
            // etName is kept as nameEditText. id moves to R.id.separator only if the edit text was
            // found, which keeps the error aimed at the first gap.
            if (editText != null && ViewBindings.findChildViewById(v, id = R.id.separator) != null) {
                id = R.id.tvTitle;
                if (ViewBindings.findChildViewById(v, id) != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new NameBinding((ConstraintLayout)v, button, editText);
                }
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }
    
    @NonNull
    public final ConstraintLayout getRootView() {
        // Returns the same ConstraintLayout as getRoot, without the upcast to View.
        return rootView;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
