/*
 * Inflates the video upload fragment layout and exposes its uploading, success and failure
 * containers plus a try-again button as fields. Unlike the other bindings here, inflate takes an
 * optional parent, so the root's layout parameters can come from the container it will sit in. The
 * same labelled-block pattern checks five IDs in order and throws on the first one missing.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;

public final class VideoUploadBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final IncodeButton tryAgainButton;

  /**
   * failureContainer is a ConstraintLayout while the other two containers are LinearLayouts; if
   * the layout changes either type, this must change to match or the assignment fails with
   * ClassCastException.
   */
  @NonNull public final ConstraintLayout failureContainer;

  @NonNull public final LinearLayout successContainer;

  @NonNull public final LinearLayout uploadingContainer;

  private VideoUploadBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull IncodeButton tryAgainButton,
      @NonNull ConstraintLayout failureContainer,
      @NonNull LinearLayout successContainer,
      @NonNull LinearLayout uploadingContainer) {
    this.rootView = rootView;
    this.tryAgainButton = tryAgainButton;
    this.failureContainer = failureContainer;
    this.successContainer = successContainer;
    this.uploadingContainer = uploadingContainer;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters and the returned
    // root is not added to it. A null parent leaves the root's layout_ attributes unresolved.
    View root = inflater.inflate(R.layout.onboard_sdk_fragment_video_upload, parent, false);
    int id;
    missingId:
    {
      id = R.id.btnTryAgain;
      IncodeButton tryAgainButton = ViewBindings.findChildViewById(root, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.containerFailure;
      ConstraintLayout failureContainer = ViewBindings.findChildViewById(root, id);
      if (failureContainer == null) {
        break missingId;
      }

      id = R.id.containerSuccess;
      LinearLayout successContainer = ViewBindings.findChildViewById(root, id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.id.containerUploading;
      LinearLayout uploadingContainer = ViewBindings.findChildViewById(root, id);
      if (uploadingContainer == null) {
        break missingId;
      }

      // The top logo is required but not kept as a field.
      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(root, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      return new VideoUploadBinding(
          (ConstraintLayout) root,
          tryAgainButton,
          failureContainer,
          successContainer,
          uploadingContainer);
    }
    // Reached only by a break, with id left at the first missing view, e.g. R.id.containerSuccess
    // when the button and failure container exist.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
