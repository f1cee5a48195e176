/*
 * Provides ids for dimension resources, which are turned into pixel sizes through the resources
 * for the current display density; the names carry dp or sp but the field values are only ids.
 */
package com.didi.global.fintech.cashier.lib.ui;

public final class R$dimen {
   /**
    * Sorting is by name text, not by size, so cashier_ui_100dp (0x7f07009d) comes just before
    * cashier_ui_10dp (0x7f07009e), and cashier_ui_1dp sits between cashier_ui_18dp and
    * cashier_ui_20dp.
    */
   public static int cashier_ui_100dp = 0x7f07009d;
   public static int cashier_ui_10dp = 0x7f07009e;
   public static int cashier_ui_11dp = 0x7f07009f;
   public static int cashier_ui_12dp = 0x7f0700a0;
   public static int cashier_ui_13dp = 0x7f0700a1;
   public static int cashier_ui_14dp = 0x7f0700a2;
   public static int cashier_ui_150dp = 0x7f0700a3;
   public static int cashier_ui_15dp = 0x7f0700a4;
   public static int cashier_ui_16dp = 0x7f0700a5;
   public static int cashier_ui_18dp = 0x7f0700a6;
   public static int cashier_ui_1dp = 0x7f0700a7;
   public static int cashier_ui_20dp = 0x7f0700a8;
   public static int cashier_ui_24dp = 0x7f0700a9;
   public static int cashier_ui_2dp = 0x7f0700aa;
   public static int cashier_ui_30dp = 0x7f0700ab;
   public static int cashier_ui_31dp = 0x7f0700ac;
   public static int cashier_ui_32dp = 0x7f0700ad;
   public static int cashier_ui_37dp = 0x7f0700ae;
   public static int cashier_ui_38dp = 0x7f0700af;
   public static int cashier_ui_3dp = 0x7f0700b0;
   public static int cashier_ui_40dp = 0x7f0700b1;
   public static int cashier_ui_44dp = 0x7f0700b2;
   public static int cashier_ui_45dp = 0x7f0700b3;
   public static int cashier_ui_46dp = 0x7f0700b4;
   public static int cashier_ui_4dp = 0x7f0700b5;
   public static int cashier_ui_50dp = 0x7f0700b6;
   public static int cashier_ui_52dp = 0x7f0700b7;
   public static int cashier_ui_54dp = 0x7f0700b8;
   public static int cashier_ui_56dp = 0x7f0700b9;
   public static int cashier_ui_57dp = 0x7f0700ba;
   public static int cashier_ui_5dp = 0x7f0700bb;
   public static int cashier_ui_60dp = 0x7f0700bc;
   public static int cashier_ui_6dp = 0x7f0700bd;
   public static int cashier_ui_70dp = 0x7f0700be;
   public static int cashier_ui_7dp = 0x7f0700bf;
   public static int cashier_ui_82dp = 0x7f0700c0;
   public static int cashier_ui_8dp = 0x7f0700c1;
   public static int cashier_ui_9dp = 0x7f0700c2;
   /**
    * A second set of names, dp_1 through dp_60, has its own ids, so dp_10 (0x7f070160) and
    * cashier_ui_10dp (0x7f07009e) are separate entries and nothing here ties their sizes together.
    */
   public static int dp_1 = 0x7f07015f;
   public static int dp_10 = 0x7f070160;
   public static int dp_14 = 0x7f070166;
   public static int dp_16 = 0x7f070168;
   public static int dp_20 = 0x7f07016b;
   public static int dp_24 = 0x7f07016d;
   public static int dp_30 = 0x7f070174;
   public static int dp_4 = 0x7f070177;
   public static int dp_40 = 0x7f070178;
   public static int dp_52 = 0x7f07017f;
   public static int dp_6 = 0x7f070180;
   public static int dp_60 = 0x7f070181;
   /**
    * The sp_ names follow the same sorted pattern, with sp_14 at 0x7f0706d9 ahead of sp_16 at
    * 0x7f0706db.
    */
   public static int sp_14 = 0x7f0706d9;
   public static int sp_16 = 0x7f0706db;
   public static int sp_20 = 0x7f0706dd;
   public static int sp_24 = 0x7f0706df;

   private R$dimen() {
   }
}
