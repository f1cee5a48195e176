/*
 * Binds the approval screen layout. inflate builds onboard_sdk_activity_approve with no parent,
 * looks up five required child views by ID, and wraps them together with the root ConstraintLayout
 * in one instance. The lookups run in a fixed order and stop at the first view that is not found,
 * throwing a NullPointerException that names that view's resource entry. Callers attach the screen
 * through getRoot or getRootLayout, which both return the same root object.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class ApproveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnTryAgain;

  @NonNull
  public final RoundedCornersFixedWidthSquareImage ivSelfie;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RoundedCornersFixedWidthSquareImage ivStateContainer;

  @NonNull
  public final IncodeTextView tvMessage;

  /**
   * The constructor is private, so instances only come from inflate, and inflate reaches it only
   * after every lookup has returned a non-null view.
   */
  private ApproveBinding(@NonNull ConstraintLayout rootView, @NonNull IncodeButton btnTryAgain,
      @NonNull RoundedCornersFixedWidthSquareImage ivSelfie, @NonNull ImageView ivState,
      @NonNull RoundedCornersFixedWidthSquareImage ivStateContainer,
      @NonNull IncodeTextView tvMessage) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.ivSelfie = ivSelfie;
    this.ivState = ivState;
    this.ivStateContainer = ivStateContainer;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own top view
    // unattached. The later cast to ConstraintLayout requires that top view to be one, otherwise a
    // ClassCastException is thrown.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_approve, null, false);
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // The labelled block sends every failed lookup to the same error path after it, while id still
    // holds the ID that failed. For example, if ivState is absent, id equals R.id.ivState when the
    // block is left, and the message names that view.
    missingId: {
      id = R.id.btnTryAgain;
      IncodeButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.ivSelfie;
      RoundedCornersFixedWidthSquareImage ivSelfie = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfie == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ivStateContainer;
      RoundedCornersFixedWidthSquareImage ivStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivStateContainer == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      IncodeTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded, so each field of the new binding is
      // non-null as its annotation promises.
      return new ApproveBinding((ConstraintLayout) rootView, btnTryAgain, ivSelfie, ivState,
          ivStateContainer, tvMessage);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error message reads
    // as an ID name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
