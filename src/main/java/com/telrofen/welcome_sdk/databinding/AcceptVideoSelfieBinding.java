/*
 * Inflates the screen for accepting a video selfie and keeps its root ScrollView and accept button
 * as final fields. inflate is the only way to get an instance, and it throws when the layout lacks
 * a view the screen needs, so every field is non-null after construction.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;

public final class AcceptVideoSelfieBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final IncodeButton acceptButton;

    /**
     * The constructor is private, so each instance comes from inflate after every required view
     * was found.
     */
    private AcceptVideoSelfieBinding(@NonNull ScrollView rootView, @NonNull IncodeButton btnAccept) {
        this.rootView = rootView;
        this.acceptButton = btnAccept;
    }

    @NonNull
    public static AcceptVideoSelfieBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // The null parent with attachToRoot false leaves the tree detached, so the caller must
        // attach getRoot() to a window or container itself.
        final View v = layoutInflater.inflate(R.layout.onboard_sdk_activity_accept_video_selfie, null, false);
        int id = R.id.btnAccept;
        final IncodeButton button = ViewBindings.findChildViewById(v, id);
        // The && chain short-circuits, so id is reassigned only up to the first lookup that fails.
        // tvContent and tvTitle are checked for presence but not kept. For example, if btnAccept
        // and tvContent exist but tvTitle does not, id ends as R.id.tvTitle.
        if (button != null && (ViewBindings.findChildViewById(v, id = R.id.tvContent) != null && ViewBindings.findChildViewById(v, id = R.id.tvTitle) != null)) {
            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            return new AcceptVideoSelfieBinding((ScrollView) v, button);
        }
        // id holds the first required view that was not found
        final String s = "Missing required view with ID: ";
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
    public final ScrollView getRootView() {
        // Returns the same object as getRoot, typed as ScrollView.
        return (ScrollView) rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
