/*
 * Inflates the photo review screen and exposes a continue button, a scan-again button and an image
 * view. inflate requires seven views in order, including two guidelines and two text views it does
 * not keep, and throws naming the first that is absent.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class ReviewPhotoBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final IncodeButton continueButton;

  @NonNull public final IncodeButton scanAgainButton;

  /**
   * Bound from R.id.imageView; the field name differs from the ID, so search the layout for
   * imageView, not photoImage.
   */
  @NonNull public final ImageView photoImage;

  private ReviewPhotoBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton,
      @NonNull IncodeButton scanAgainButton,
      @NonNull ImageView photoImage) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.scanAgainButton = scanAgainButton;
    this.photoImage = photoImage;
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
  public static ReviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent; the caller attaches the root.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_review_photo, null, false);
    int id;
    missingId:
    {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.btnScanAgain;
      IncodeButton scanAgainButton = ViewBindings.findChildViewById(root, id);
      if (scanAgainButton == null) {
        break missingId;
      }

      // Guidelines are required even though they only position other views and are not stored;
      // removing one from the layout makes inflate throw.
      id = R.id.buttonsGuideline;
      Guideline buttonsGuideline = ViewBindings.findChildViewById(root, id);
      if (buttonsGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(root, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView photoImage = ViewBindings.findChildViewById(root, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      IncodeTextView subtitle = ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      IncodeTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root element in the layout.
      return new ReviewPhotoBinding(
          (ConstraintLayout) root, continueButton, scanAgainButton, photoImage);
    }
    // If several views are missing, only the earliest in check order is reported; e.g. missing
    // guideline2 and title gives R.id.guideline2.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
