/*
 * Inflates the intro screen and keeps only the continue button and the modules RecyclerView as
 * fields. inflate requires four views in order, including a data-protected view and a title that
 * it checks but does not store, and it throws naming the first one that is absent.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.DataProtectedView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class IntroBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final IncodeButton continueButton;

  @NonNull public final RecyclerView introModulesList;

  private IntroBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton,
      @NonNull RecyclerView introModulesList) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.introModulesList = introModulesList;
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
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent and attachToRoot false, the root stays unattached
    // until the caller adds it.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_intro, null, false);
    int id;
    missingId:
    {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      // Required but not stored; a layout without this view makes inflate throw even though no
      // field refers to it.
      id = R.id.dataProtectedView;
      DataProtectedView dataProtectedView = ViewBindings.findChildViewById(root, id);
      if (dataProtectedView == null) {
        break missingId;
      }

      id = R.id.rvIntroModulesItems;
      RecyclerView introModulesList = ViewBindings.findChildViewById(root, id);
      if (introModulesList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout relies on the type of the layout's root element.
      return new IntroBinding(
          (ConstraintLayout) root, continueButton, introModulesList);
    }
    // id holds the ID that triggered the break, e.g. R.id.rvIntroModulesItems when only the list
    // is missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
