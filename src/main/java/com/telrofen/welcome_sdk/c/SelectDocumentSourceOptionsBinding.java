/*
 * Inflates a bottom-sheet layout of three document source options and returns a holder for its
 * root and the three option views. inflate checks btnBrowse, btnPhotoLibrary and btnTakePhoto in
 * that order, keeps all three, and throws naming the first absent ID. Both root getters return the
 * same ConstraintLayout.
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
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class SelectDocumentSourceOptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeTextView btnBrowse;

    @NonNull
    public final IncodeTextView btnPhotoLibrary;

    @NonNull
    public final IncodeTextView btnTakePhoto;

    private SelectDocumentSourceOptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncodeTextView btnBrowse, @NonNull IncodeTextView btnPhotoLibrary,
            @NonNull IncodeTextView btnTakePhoto) {
        this.rootView = rootView;
        this.btnBrowse = btnBrowse;
        this.btnPhotoLibrary = btnPhotoLibrary;
        this.btnTakePhoto = btnTakePhoto;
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
    public static SelectDocumentSourceOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // parent may be null and only shapes the root's LayoutParams; the view is never attached
        // to it here.
        View view = inflater.inflate(R.layout.onboard_sdk_bottom_sheet_select_document_source_options, parent, false);
        int id = R.id.btnBrowse;
        IncodeTextView btnBrowse = ViewBindings.findChildViewById(view, id);
        if (btnBrowse != null) {
            id = R.id.btnPhotoLibrary;
            IncodeTextView btnPhotoLibrary = ViewBindings.findChildViewById(view, id);
            if (btnPhotoLibrary != null) {
                id = R.id.btnTakePhoto;
                IncodeTextView btnTakePhoto = ViewBindings.findChildViewById(view, id);
                if (btnTakePhoto != null) {
                    // The root element must be a ConstraintLayout, or this cast throws
                    // ClassCastException once all three lookups have succeeded.
                    return new SelectDocumentSourceOptionsBinding((ConstraintLayout) view, btnBrowse,
                            btnPhotoLibrary, btnTakePhoto);
                }
            }
        }
        // Example: btnBrowse is present and btnPhotoLibrary is absent, so id is still
        // R.id.btnPhotoLibrary here and btnTakePhoto is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
