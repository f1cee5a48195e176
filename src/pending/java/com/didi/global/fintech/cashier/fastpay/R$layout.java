/*
 * Maps fast-pay layout names to integer resource ids, which are handed to inflation or
 * setContentView calls.
 */
package com.didi.global.fintech.cashier.fastpay;

public final class R$layout {
   public static int activity_fast_pay_setting = 0x7f0d004a;
   public static int activity_fast_pay_sync = 0x7f0d004b;
   public static int dialog_fast_pay_limit = 0x7f0d0126;
   public static int dialog_fast_pay_questionnaire = 0x7f0d0127;
   public static int view_fast_pay_order = 0x7f0d05af;
   public static int view_fast_pay_setting = 0x7f0d05b0;
   public static int view_fast_pay_sync = 0x7f0d05b1;
   public static int view_holder_limit_item = 0x7f0d05bd;
   public static int view_holder_questionnaire_item = 0x7f0d05be;

   /**
    * The private constructor keeps the class from being instantiated, so only its static fields
    * are ever read.
    */
   private R$layout() {
   }
}
