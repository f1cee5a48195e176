package global.didi.pay.threeds;

/**
 * aapt-generated file.
 */
@SuppressWarnings("all")
public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int BRAZIL_PACKAGES = 0x7f030000;

    public static int GLOBAL_PACKAGES = 0x7f030003;

    public static int TEST_PACKAGES = 0x7f030004;
  }

  public static final class attr {
    private attr() {}

    public static int g_c_ui_main_button_bg_selector = 0x7f0402eb;

    public static int g_c_ui_main_button_text_color_selector = 0x7f0402ec;
  }

  public static final class color {
    private color() {}

    public static int oc_color_F3F4F5 = 0x7f060792;

    public static int oc_color_FEA32F = 0x7f06079d;

    public static int oc_color_FF5E0D = 0x7f06079e;

    public static int oc_color_FF642B = 0x7f0607a0;

    public static int oc_color_FF8040 = 0x7f0607a6;

    public static int oc_color_FF8820 = 0x7f0607a7;

    public static int oc_color_FFC040 = 0x7f0607a9;

    public static int oc_color_FFF366 = 0x7f0607ae;

    public static int oc_color_FFF461 = 0x7f0607af;
  }

  public static final class dimen {
    private dimen() {}

    public static int dp_1 = 0x7f07015f;

    public static int dp_10 = 0x7f070160;

    public static int dp_11 = 0x7f070162;

    public static int dp_12 = 0x7f070164;

    public static int dp_13 = 0x7f070165;

    public static int dp_14 = 0x7f070166;

    public static int dp_15 = 0x7f070167;

    public static int dp_16 = 0x7f070168;

    public static int dp_2 = 0x7f07016a;

    public static int dp_3 = 0x7f070173;

    public static int dp_30 = 0x7f070174;

    public static int dp_4 = 0x7f070177;

    public static int dp_5 = 0x7f07017d;

    public static int dp_6 = 0x7f070180;

    public static int dp_7 = 0x7f070186;

    public static int dp_8 = 0x7f070187;

    public static int dp_9 = 0x7f070189;
  }

  public static final class drawable {
    private drawable() {}

    public static int g_c_ui_drawer_bg = 0x7f0803e2;
  }

  public static final class id {
    private id() {}

    public static int drawer_btn = 0x7f0a04ac;

    public static int drawer_close_btn = 0x7f0a04b3;

    public static int drawer_content = 0x7f0a04b5;

    public static int drawer_outer_layout = 0x7f0a04bc;

    public static int drawer_title = 0x7f0a04bf;

    public static int wv_cybs = 0x7f0a184c;
  }

  public static final class layout {
    private layout() {}

    public static int activity_adyen_action = 0x7f0d002f;

    public static int activity_cybs_web = 0x7f0d0043;

    public static int g_c_ui_dlg_3ds_verify_code_tip = 0x7f0d01b1;

    public static int g_c_ui_dlg_3ds_verify_code_tip_soda = 0x7f0d01b2;
  }

  public static final class string {
    private string() {}

    public static int Fintech_Payment_errorcode_aaMU_tSTG = 0x7f1301d3;

    public static int Fintech_Payment_prompts__EysB = 0x7f1302a8;

    public static int Fintech_Payment_prompts__agKX = 0x7f1302a9;

    public static int Fintech_Payment_prompts__ieiP = 0x7f1302aa;

    public static int Fintech_Payment_prompts__zOYD = 0x7f1302ab;

    public static int Fintech_Payment_supplement_UaZy_rqdo = 0x7f1302d8;

    public static int Fintech_Payment_supplement_ZVSM_TzWa = 0x7f1302d9;

    public static int Fintech_Payment_supplement_iRRc_Syuv = 0x7f1302da;

    public static int Fintech_Payment_supplement_zDdv_ZOTq = 0x7f1302db;

    public static int Wallet_App_V2_Payment_failed_cRyp = 0x7f1307e3;

    public static int threeds_fail_message = 0x7f131583;
  }

  public static final class style {
    private style() {}

    public static int GlobalCashierActivityTheme_3ds_transparent = 0x7f14017a;
  }
}
