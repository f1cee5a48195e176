/*
 * Inflates the address statement source selection screen; of its six required views, only the
 * continue button is exposed as a field. inflate looks each one up in order and throws on the
 * first that is absent.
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
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class SelectAddressStatementSourceBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * The only public view; the image, logo and text views are checked to exist but cannot be
   * reached through this binding.
   */
  @NonNull public final IncodeButton continueButton;

  private SelectAddressStatementSourceBinding(
      @NonNull ConstraintLayout rootView, @NonNull IncodeButton continueButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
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
  public static SelectAddressStatementSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root whose layout_ attributes are
    // not applied yet.
    View root =
        inflater.inflate(
            R.layout.onboard_sdk_activity_select_address_statement_source, null, false);
    int id;
    missingId:
    {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(root, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(root, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      IncodeTextView tvBottom = ViewBindings.findChildViewById(root, id);
      if (tvBottom == null) {
        break missingId;
      }

      // Each check reassigns id first, so a break leaves it naming the view that failed.
      id = R.id.tvSubtitle1;
      IncodeTextView tvSubtitle1 = ViewBindings.findChildViewById(root, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SelectAddressStatementSourceBinding((ConstraintLayout) root, continueButton);
    }
    // Example: if only tvSubtitle1 is missing, the four earlier checks pass and id equals
    // R.id.tvSubtitle1. getResourceName then yields its full package:type/entry name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
