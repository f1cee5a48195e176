/*
 * Holds typed references to a LinearLayout root and its background layout, icon image and text
 * view. The class declares no inflate or bind method, and its constructor is private.
 */
package com.fenrano.navigation.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InnerrouteBgWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textView;

  /**
   * Parameters come in a different order from the field assignments; bgLayout is the last
   * argument.
   */
  private InnerrouteBgWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView textView, @NonNull LinearLayout bgLayout) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.iconImage = iconImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
