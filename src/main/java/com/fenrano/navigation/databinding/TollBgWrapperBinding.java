/*
 * Wraps a single TextView layout root; rootView, returned by getRoot, and the public text field
 * are passed separately to the private constructor.
 */
package com.fenrano.navigation.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TollBgWrapperBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private TollBgWrapperBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
