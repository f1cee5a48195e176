/*
 * Inflates the machine learning consent screen and exposes the continue button, the sign checkbox
 * and the consent text. inflate requires eight views in order and keeps three of them. At the
 * first absent view it throws an exception naming that view's resource ID.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class MachineLearningConsentBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final IncodeButton continueButton;

  /**
   * A plain CheckBox; nothing here links its checked state to the continue button, so any such
   * rule lives with whoever uses the binding.
   */
  @NonNull public final CheckBox signCheckBox;

  @NonNull public final IncodeTextView consentText;

  private MachineLearningConsentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton,
      @NonNull CheckBox signCheckBox,
      @NonNull IncodeTextView consentText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.signCheckBox = signCheckBox;
    this.consentText = consentText;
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
  public static MachineLearningConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the root's layout attributes are left for the
    // caller's container.
    View root =
        inflater.inflate(R.layout.onboard_sdk_activity_machine_learning_consent, null, false);
    int id;
    missingId:
    {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.checkBoxSign;
      CheckBox signCheckBox = ViewBindings.findChildViewById(root, id);
      if (signCheckBox == null) {
        break missingId;
      }

      // divider and dividerBottom are fetched as plain View, so any view type with those IDs
      // passes the check; neither is kept.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(root, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.placeHolderLabel;
      IncodeTextView placeHolderLabel = ViewBindings.findChildViewById(root, id);
      if (placeHolderLabel == null) {
        break missingId;
      }

      // The ScrollView is required but not exposed, so callers cannot reach it through this
      // binding.
      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(root, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.textViewConsent;
      IncodeTextView consentText = ViewBindings.findChildViewById(root, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      IncodeTextView textViewTitle = ViewBindings.findChildViewById(root, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting root to ConstraintLayout fails with ClassCastException if the layout's root
      // element is changed to another type.
      return new MachineLearningConsentBinding(
          (ConstraintLayout) root, continueButton, signCheckBox, consentText);
    }
    // Only a break reaches here. For example, with the button and checkbox present and divider
    // missing, id is R.id.divider and its resource name goes into the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
