/*
 * Copies three dimension resources into ReferredToExecutiveActivity as whole-pixel sizes: the
 * horizontal preview margin, the frame thickness and the inner corner radius.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

public final class ReferredToExecutiveActivity_ViewBinding implements Unbinder {
  @UiThread
  public ReferredToExecutiveActivity_ViewBinding(ReferredToExecutiveActivity target) {
    // The activity is itself a Context, so this call goes to the Context constructor, not the View
    // one.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public ReferredToExecutiveActivity_ViewBinding(ReferredToExecutiveActivity target,
      View source) {
    this(target, source.getContext());
  }

  @UiThread
  public ReferredToExecutiveActivity_ViewBinding(ReferredToExecutiveActivity target,
      Context context) {
    Resources res = context.getResources();
    target.previewFrameMarginX = res.getDimensionPixelSize(R.dimen.onboard_sdk_photo_preview_margin_horizontal);
    target.previewFrameThickness = res.getDimensionPixelSize(R.dimen.onboard_sdk_photo_preview_frame_thickness);
    target.roundedRectangleRadius = res.getDimensionPixelSize(R.dimen.onboard_sdk_rounded_rectangle_inner_radius);
  }

  /**
   * Nothing is released, because only integer values from resources are bound, not views or
   * listeners.
   */
  @Override
  public void unbind() {
  }
}
