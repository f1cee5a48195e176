/*
 * Typed holder for a FrameLayout root with a content LinearLayout and three text views. getRoot
 * returns the frame, and in this class the private constructor is the only way to fill the fields.
 */
package com.fenrano.navigation.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MapOptimalRouteChangeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The argument order puts firstText before contentLayout, unlike the field order, so callers
   * must pass the views positionally in this sequence.
   */
  private MapOptimalRouteChangeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView firstText, @NonNull LinearLayout contentLayout,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
