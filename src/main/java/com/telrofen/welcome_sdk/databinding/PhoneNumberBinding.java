/*
 * Inflates the phone number screen and exposes the continue button and the phone number input.
 * inflate checks four IDs in order, keeps two, and throws naming the first absent view.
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
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class PhoneNumberBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final IncodeButton continueButton;

  /**
   * Comes from R.id.editTextPhoneNumber; no input type or formatting is set here, so those come
   * from the layout or the caller.
   */
  @NonNull public final IncodeEditText phoneNumberInput;

  private PhoneNumberBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton,
      @NonNull IncodeEditText phoneNumberInput) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.phoneNumberInput = phoneNumberInput;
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
  public static PhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; layout_ attributes on the root stay unresolved
    // until the caller places it.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_phone_number, null, false);
    int id;
    missingId:
    {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.editTextPhoneNumber;
      IncodeEditText phoneNumberInput = ViewBindings.findChildViewById(root, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      // separator is looked up as a plain View, so any view type with that ID passes the check; it
      // is not kept.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(root, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PhoneNumberBinding(
          (ConstraintLayout) root, continueButton, phoneNumberInput);
    }
    // id names the view whose lookup broke out, e.g. R.id.separator when the button and input
    // exist but the separator does not.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
