/*
 * Shows a text tip on the map as a bold single-line TextView inside a LinearLayout. The layout is
 * added to the given parent as soon as the bubble is constructed. The bubble is kept horizontally
 * centred and placed at a pixel offset above the parent's bottom. Selection swaps the text colour
 * and background. After removeFromParent the view references are cleared; setText,
 * updateVisibility and setOffset then do nothing, because they check for null.
 */
package com.fenrano.navigation.core.overlay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.hawaii.utils.DisplayUtils;

/**
 * 提示气泡
 */
public class TipBubbleView {

  /**
   * These colours are replaced by the constructor's arguments before initViews applies them.
   */
  private int textColor = 0xFF515263;
  private int selectedTextColor = 0xFFF6FAF8;

  private final Context context;
  private ViewGroup parentView;
  private LinearLayout contentLayout;
  private TextView textView;
  /**
   * Starts unset, so the first setOffset always triggers a layout.
   */
  private float currentOffset = Float.NaN;
  private Drawable normalBackground;
  private Drawable selectedBackground;

  private ValueAnimator offsetAnimator;

  /**
   * 构造函数
   * @param parentLayoutView 需要添加到的父View
   * @param textColor 普通状态文字颜色
   * @param selectedTextColor 选中状态文字颜色
   * @param normalBgDrawable 普通状态背景图
   * @param selectedBgDrawable 选中状态背景图
   */
  public TipBubbleView(@NonNull ViewGroup parentLayoutView, int textColor, int selectedTextColor , Drawable normalBgDrawable, Drawable selectedBgDrawable) {
    this.parentView = parentLayoutView;
    this.normalBackground = normalBgDrawable;
    this.selectedBackground = selectedBgDrawable;
    this.context = parentLayoutView.getContext();
    this.textColor = textColor;
    this.selectedTextColor = selectedTextColor;
    initViews();
  }

  private void initViews() {
    int pandding = DisplayUtils.dip2px(context, 12);
    textView = new TextView(context);
    textView.setTypeface(Typeface.DEFAULT_BOLD);
    textView.invalidate();
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    textView.setGravity(Gravity.CENTER);
    textView.setSingleLine();
    textView.setText("");
    textView.setPadding(pandding, pandding/2, pandding, pandding/2);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    // 最大宽度
    textView.setMaxWidth(parentView.getWidth() - DisplayUtils.dip2px(context, 80) * 2);

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);

    contentLayout = new LinearLayout(context);
    contentLayout.setGravity(Gravity.CENTER_VERTICAL);
    contentLayout.setGravity(Gravity.CENTER);
    contentLayout.setLayoutParams(layoutParams);
    contentLayout.addView(textView, layoutParams);
    parentView.addView(contentLayout);

    // Starts in the unselected state, so the normal colour and background apply until
    // setSelected(true).
    applyState(false);
  }

  private void applyState(boolean isSelect) {
    textView.setTextColor(isSelect ? selectedTextColor : textColor);
    try {
      contentLayout.setBackground(isSelect ? selectedBackground : normalBackground);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Recentres x after measuring. For example, a 1080 px parent and a 400 px tip give x = 540 − 200
   * = 340. After a text change only x is updated and y stays where it is. Otherwise y = parent
   * height − offset − 1.5 × tip height; for example, 2000 − 300 − 90 = 1610 for a 60 px tip.
   */
  private void layoutAt(final float offset, boolean txtIsChanged, boolean isAnim) {
    if (contentLayout == null) return;
    contentLayout.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    float x, y;
    int tipWidth = contentLayout.getMeasuredWidth();
    x = (parentView.getWidth() >> 1) - (tipWidth >> 1);
    contentLayout.setX(x);
    if (txtIsChanged) {
      return;
    }
    int tipHeight = contentLayout.getMeasuredHeight();
    final float endY = parentView.getHeight() - offset - 1.5f*tipHeight;
    // A running slide is cancelled before a new target is applied, so that two animations do not
    // fight over y.
    if (offsetAnimator != null) {
      offsetAnimator.cancel();
      offsetAnimator = null;
    }

    if (isAnim) { //平滑移动
      // The bubble slides linearly over 250 ms from its current y to the new one. The null check
      // below stops updates after removeFromParent.
      offsetAnimator = ValueAnimator.ofFloat(contentLayout.getY(), endY);
      offsetAnimator.setDuration(250);
      offsetAnimator.setInterpolator(new LinearInterpolator());
      offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          if(contentLayout != null){
            float animOffset = (float) animation.getAnimatedValue();
            contentLayout.setY(animOffset);
          }
        }
      });
      offsetAnimator.start();
    } else {
      contentLayout.setY(endY);
    }
  }

  public void removeFromParent() {
    if (parentView != null) {
      parentView.removeView(contentLayout);
    }
    parentView = null;
    contentLayout = null;
    textView = null;
  }

  /**
   * 当前气泡的像素高度，包括padding
   * @return 气泡尺寸高度（像素）
   */
  public float getHeight() {
    contentLayout.measure(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    return contentLayout.getMeasuredHeight();
  }

  /**
   * 设置移动到某个距离地图底部像素值
   * @param offset 距离地图底部的像素
   */
  public void setOffset(float offset) {
    // Re-positions the bubble only when the offset actually changes; the move is always immediate,
    // without animation.
    if (currentOffset != offset) {
      currentOffset = offset;
      boolean txtIsChanged = false;
      layoutAt(offset, txtIsChanged, false);
    }
  }

  public void setSelected(boolean selected) {
    applyState(selected);
  }

  public void setText(String txt) {
    if (textView != null) {
      // Identical text is ignored. New text recentres the bubble horizontally but keeps its
      // current vertical position.
      if (TextUtils.equals(textView.getText(), txt)) {
        return;
      }
      textView.setText(txt);
      boolean txtIsChanged = true;
      layoutAt(currentOffset, txtIsChanged, false);
    }
  }

  public void updateVisibility(boolean visibility) {
    if (textView != null) {
      // An empty text hides the bubble even when showing was requested. The view is set only when
      // the computed state differs from the current one.
      visibility = visibility && !TextUtils.isEmpty(textView.getText().toString());
      int visibility1 = visibility ? View.VISIBLE : View.GONE;
      if (contentLayout.getVisibility() != visibility1) {
        contentLayout.setVisibility(visibility1);
      }
    }
  }
}
