/*
 * Image view that clips all of its drawing to a rounded rectangle with a 4 dp corner radius. It
 * reuses one Path for every frame.
 */
package com.didi.map.alpha.maps.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

class BlockBubbleDrawer$1 extends AppCompatImageView {
  final BlockBubbleDrawer owner;
  /**
   * The 4 dp radius is converted to pixels once, with the view's own context.
   */
  final float cornerRadius = DisplayUtils.dip2px(getContext(), 4.0F);
  @NonNull
  final Path clipPath = new Path();

  BlockBubbleDrawer$1(BlockBubbleDrawer owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void draw(Canvas canvas) {
    // Each save has a matching restore, so the clip does not carry over to drawing that happens
    // after this view.
    canvas.save();
    clipPath.reset();
    // draw clips the full view bounds, background included. onDraw then clips again inside the
    // padding. For example, a 100x50 view with 8 px padding clips its content to (8,8)-(92,42).
    clipPath.addRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
    canvas.clipPath(clipPath);
    super.draw(canvas);
    canvas.restore();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.save();
    clipPath.reset();
    clipPath.addRoundRect(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom(), cornerRadius, cornerRadius, Path.Direction.CW);
    canvas.clipPath(clipPath);
    super.onDraw(canvas);
    canvas.restore();
  }
}
