/*
 * Computes the bounding rectangle of two rects, treating null as absent.
 */
package com.fenrano.navigation.utils;

import android.graphics.Rect;

public class RectUtils {

  /**
   * Rect的并集
   */
  public static Rect union(Rect rect1, Rect rect2) {
    if (rect1 == null && rect2 == null) {
      return new Rect();
    }
    // With one argument null, the other argument object itself is returned, not a copy.
    if (rect1 == null) {
      return rect2;
    }
    if (rect2 == null) {
      return rect1;
    }
    // For example, (0,0,10,10) and (5,5,20,8) give (0,0,20,10).
    int left = Math.min(rect1.left, rect2.left);
    int top = Math.min(rect1.top, rect2.top);
    int right = Math.max(rect1.right, rect2.right);
    int bottom = Math.max(rect1.bottom, rect2.bottom);
    return new Rect(left, top, right, bottom);
  }
}
