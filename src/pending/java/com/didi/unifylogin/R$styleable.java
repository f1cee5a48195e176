/*
 * Pairs attribute-identifier arrays with indexes into them. MyCoedEdit_CodeLength is 0, and
 * MyCoedEdit[0] is 2130968576, the same number as R$attr.CodeLength.
 */
package com.didi.unifylogin;

public final class R$styleable {
  public static int CodeInputView_android_inputType = 0;
  
  public static int MyCoedEdit_CodeLength = 0;
  
  public static int[] CodeInputView = new int[] { 16843296 };
  
  public static int[] MyCoedEdit = new int[] { 2130968576 };
  
  private R$styleable() {}
}
