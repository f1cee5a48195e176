/*
 * Describes the attribute set named CashierDotDashedLineView; the array holds four attribute ids,
 * and each int constant is an index into it for reading a TypedArray.
 */
package com.didi.global.fintech.cashier.lib.ui;

public final class R$styleable {
   /**
    * With no initializer this index defaults to 0, and element 0 of the array, 2130969140, equals
    * the dotDashLine_bgColor attr id 0x7f040234.
    */
   public static int CashierDotDashedLineView_dotDashLine_bgColor;
   public static int CashierDotDashedLineView_dotDashLine_dotColor = 1;
   public static int CashierDotDashedLineView_dotDashLine_dotGap = 2;
   public static int CashierDotDashedLineView_dotDashLine_dotRadius = 3;
   public static int[] CashierDotDashedLineView = new int[]{2130969140, 2130969141, 2130969142, 2130969143};

   private R$styleable() {
   }
}
