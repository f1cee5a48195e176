/*
 * Inflates the referred-to-executive screen and exposes the continue button, a preview FrameLayout
 * and a nested IdStatusBinding for the failure section. inflate checks eight IDs in order. It
 * wraps the failure view with IdStatusBinding.bind as soon as that view is found, and it throws
 * naming the first required view that is absent.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.c.IdStatusBinding;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class ReferredToExecutiveBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final IncodeButton continueButton;

  @NonNull public final FrameLayout previewContainer;

  /**
   * Holds the binding built from the totalFailure view rather than the view itself, so access to
   * that section goes through IdStatusBinding.
   */
  @NonNull public final IdStatusBinding failureBinding;

  private ReferredToExecutiveBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton,
      @NonNull FrameLayout previewContainer,
      @NonNull IdStatusBinding failureBinding) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.previewContainer = previewContainer;
    this.failureBinding = failureBinding;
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
  public static ReferredToExecutiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached; the caller adds the root itself.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_referred_to_executive, null, false);
    int id;
    missingId:
    {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      // ivTitleIcon, layoutHeader and layoutTitleContainer must be present for the layout to be
      // accepted, but none of them is stored.
      id = R.id.ivTitleIcon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(root, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(root, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutTitleContainer;
      LinearLayout layoutTitleContainer = ViewBindings.findChildViewById(root, id);
      if (layoutTitleContainer == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(root, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.totalFailure;
      // Fetched as a plain View because only IdStatusBinding.bind needs it.
      View totalFailure = ViewBindings.findChildViewById(root, id);
      if (totalFailure == null) {
        break missingId;
      }
      // Runs before the two upload-failure text checks, so any exception from bind surfaces ahead
      // of a missing-ID error for those later views.
      IdStatusBinding failureBinding = IdStatusBinding.bind(totalFailure);

      id = R.id.txtUploadFailedDesc;
      IncodeTextView txtUploadFailedDesc = ViewBindings.findChildViewById(root, id);
      if (txtUploadFailedDesc == null) {
        break missingId;
      }

      id = R.id.txtUploadFailedSubtitle;
      IncodeTextView txtUploadFailedSubtitle = ViewBindings.findChildViewById(root, id);
      if (txtUploadFailedSubtitle == null) {
        break missingId;
      }

      return new ReferredToExecutiveBinding(
          (ConstraintLayout) root, continueButton, previewContainer, failureBinding);
    }
    // id holds the ID being checked at the break, e.g. R.id.txtUploadFailedSubtitle if every
    // earlier view, including the bound failure section, was found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
