/*
 * Maps three animation resource names to integer identifiers, 2130772074 to 2130772076, in the
 * same order as the names.
 */
package com.didi.unifylogin;

public final class R$anim {
  public static int login_unify_anim_left_side_int = 2130772074;
  public static int login_unify_anim_left_side_out = 2130772075;
  public static int login_unify_anim_right_slide_in = 2130772076;
  
  private R$anim() {}
}
