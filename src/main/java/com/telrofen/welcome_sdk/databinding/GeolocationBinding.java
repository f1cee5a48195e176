/*
 * Inflates the geolocation screen and exposes its controls as typed final fields. inflate is the
 * only way to build one: it checks each required ID in a fixed order inside a labelled block,
 * leaves the block at the first absent view, and reports that ID in the exception. Some views,
 * such as the top logo and the enabled label, must exist but are not kept.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class GeolocationBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final IncodeButton continueButton;

  @NonNull public final ImageView locationIcon;

  /**
   * A Group holds no children of its own; it refers to sibling views by ID, so changing its
   * visibility changes all of them at once.
   */
  @NonNull public final Group locationDisabledGroup;

  @NonNull public final Group locationEnabledGroup;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final IncodeTextView locationDisabledLabel;

  @NonNull public final IncodeTextView locationValue;

  private GeolocationBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton,
      @NonNull ImageView locationIcon,
      @NonNull Group locationDisabledGroup,
      @NonNull Group locationEnabledGroup,
      @NonNull ProgressBar progressBar,
      @NonNull IncodeTextView locationDisabledLabel,
      @NonNull IncodeTextView locationValue) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.locationIcon = locationIcon;
    this.locationDisabledGroup = locationDisabledGroup;
    this.locationEnabledGroup = locationEnabledGroup;
    this.progressBar = progressBar;
    this.locationDisabledLabel = locationDisabledLabel;
    this.locationValue = locationValue;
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
  public static GeolocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and attachToRoot is false, so the root comes back detached and its
    // layout_ attributes are not resolved against any container; the caller must attach it.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_geolocation, null, false);
    // Set before each lookup so that, after a break, it still names the view that was missing.
    int id;
    missingId:
    {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView locationIcon = ViewBindings.findChildViewById(root, id);
      if (locationIcon == null) {
        break missingId;
      }

      // Looked up only to require its presence; the reference is dropped once the check passes.
      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(root, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.locationDisabledGroup;
      Group locationDisabledGroup = ViewBindings.findChildViewById(root, id);
      if (locationDisabledGroup == null) {
        break missingId;
      }

      id = R.id.locationEnabledGroup;
      Group locationEnabledGroup = ViewBindings.findChildViewById(root, id);
      if (locationEnabledGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLocationDisabledLabel;
      IncodeTextView locationDisabledLabel = ViewBindings.findChildViewById(root, id);
      if (locationDisabledLabel == null) {
        break missingId;
      }

      id = R.id.tvLocationEnabledLabel;
      IncodeTextView tvLocationEnabledLabel = ViewBindings.findChildViewById(root, id);
      if (tvLocationEnabledLabel == null) {
        break missingId;
      }

      id = R.id.tvLocationValue;
      IncodeTextView locationValue = ViewBindings.findChildViewById(root, id);
      if (locationValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new GeolocationBinding(
          (ConstraintLayout) root,
          continueButton,
          locationIcon,
          locationDisabledGroup,
          locationEnabledGroup,
          progressBar,
          locationDisabledLabel,
          locationValue);
    }
    // Reached only through a break. Example: if btnContinue and ivLocation exist but ivLogoTop
    // does not, id still equals R.id.ivLogoTop, so the message names that entry even when later
    // views are also absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
