/*
 * Binds an already inflated view tree showing front and back ID status, rather than inflating one,
 * and exposes eight of its children. bind looks them up under the given root in a fixed order,
 * keeps every one it finds, and throws a NullPointerException naming the first ID it cannot find.
 * Unlike the inflate-based holders, it offers only getRoot, and it relies on the root passed in
 * being a ConstraintLayout.
 */
package com.telrofen.welcome_sdk.c;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class IdStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout backIdStatusContainer;

    @NonNull
    public final LinearLayout frontIdStatusContainer;

    @NonNull
    public final ImageView previewIdBack;

    @NonNull
    public final ImageView previewIdFront;

    @NonNull
    public final ImageView totalFailureBackIdStatusIcon;

    @NonNull
    public final ImageView totalFailureFrontIdStatusIcon;

    @NonNull
    public final IncodeTextView tvTotalFailureBackIdStatus;

    @NonNull
    public final IncodeTextView tvTotalFailureFrontIdStatus;

    private IdStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout backIdStatusContainer, @NonNull LinearLayout frontIdStatusContainer,
            @NonNull ImageView previewIdBack, @NonNull ImageView previewIdFront,
            @NonNull ImageView totalFailureBackIdStatusIcon,
            @NonNull ImageView totalFailureFrontIdStatusIcon,
            @NonNull IncodeTextView tvTotalFailureBackIdStatus,
            @NonNull IncodeTextView tvTotalFailureFrontIdStatus) {
        this.rootView = rootView;
        this.backIdStatusContainer = backIdStatusContainer;
        this.frontIdStatusContainer = frontIdStatusContainer;
        this.previewIdBack = previewIdBack;
        this.previewIdFront = previewIdFront;
        this.totalFailureBackIdStatusIcon = totalFailureBackIdStatusIcon;
        this.totalFailureFrontIdStatusIcon = totalFailureFrontIdStatusIcon;
        this.tvTotalFailureBackIdStatus = tvTotalFailureBackIdStatus;
        this.tvTotalFailureFrontIdStatus = tvTotalFailureFrontIdStatus;
    }

    /**
     * Returns the same object that was passed to bind, typed as View; this class has no
     * ConstraintLayout-typed getter.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be the top of the status layout, because findChildViewById searches only its
     * descendants. If its children lack these IDs, or it is not a ViewGroup, the first lookup
     * returns null and bind throws.
     */
    @NonNull
    public static IdStatusBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at the throw it names exactly the lookup that
        // failed.
        int id = R.id.backIdStatusContainer;
        LinearLayout backIdStatusContainer = ViewBindings.findChildViewById(rootView, id);
        if (backIdStatusContainer != null) {
            id = R.id.frontIdStatusContainer;
            LinearLayout frontIdStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (frontIdStatusContainer != null) {
                id = R.id.previewIdBack;
                ImageView previewIdBack = ViewBindings.findChildViewById(rootView, id);
                if (previewIdBack != null) {
                    id = R.id.previewIdFront;
                    ImageView previewIdFront = ViewBindings.findChildViewById(rootView, id);
                    if (previewIdFront != null) {
                        id = R.id.totalFailureBackIdStatusIcon;
                        ImageView totalFailureBackIdStatusIcon = ViewBindings.findChildViewById(rootView, id);
                        if (totalFailureBackIdStatusIcon != null) {
                            id = R.id.totalFailureFrontIdStatusIcon;
                            ImageView totalFailureFrontIdStatusIcon = ViewBindings.findChildViewById(rootView, id);
                            if (totalFailureFrontIdStatusIcon != null) {
                                id = R.id.tvTotalFailureBackIdStatus;
                                // The generic result is cast where it is stored. A child with this
                                // ID but of a different class therefore fails here with
                                // ClassCastException.
                                IncodeTextView tvTotalFailureBackIdStatus = ViewBindings.findChildViewById(rootView, id);
                                if (tvTotalFailureBackIdStatus != null) {
                                    id = R.id.tvTotalFailureFrontIdStatus;
                                    IncodeTextView tvTotalFailureFrontIdStatus = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTotalFailureFrontIdStatus != null) {
                                        // The cast runs only after all eight children are found. A
                                        // root of any other class throws ClassCastException here
                                        // even though every lookup succeeded.
                                        return new IdStatusBinding((ConstraintLayout) rootView, backIdStatusContainer,
                                                frontIdStatusContainer, previewIdBack, previewIdFront,
                                                totalFailureBackIdStatusIcon, totalFailureFrontIdStatusIcon,
                                                tvTotalFailureBackIdStatus, tvTotalFailureFrontIdStatus);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: both containers and previewIdBack are found but previewIdFront is not, so the
        // message carries the resource name of R.id.previewIdFront, taken from rootView's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
