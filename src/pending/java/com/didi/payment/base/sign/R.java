package com.didi.payment.base.sign;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int cashier_sign_shape_solid_f9f9f9_r_12 = 2131231215;

    private drawable() {
    }
  }

  public static final class ResourceId {
    public static int btn = 2131362150;

    public static int container = 2131362675;

    public static int desc_content_container_layout = 2131362861;

    public static int desc_tv = 2131362864;

    public static int et_name = 2131363135;

    public static int fl_container = 2131363290;

    public static int head_guide_iv = 2131363689;

    public static int head_title_tv = 2131363691;

    public static int icon_iv = 2131363745;

    public static int iv_left = 2131364257;

    public static int loading_view = 2131364818;

    public static int main = 2131364880;

    public static int name_error_tv = 2131365275;

    public static int name_title_tv = 2131365279;

    public static int render_net_err_vb = 2131365923;

    public static int sub_title_tv = 2131366396;

    public static int title_bar = 2131366581;

    public static int title_tv = 2131366614;

    private ResourceId() {
    }
  }

  public static final class layout {
    public static int activity_channel_sign_render = 2131558457;

    public static int cashier_sign_wx_tips_item_view = 2131558612;

    public static int fragment_mercado_pago_render = 2131558789;

    public static int fragment_wx_pay_guide = 2131558829;

    private layout() {
    }
  }

  public static final class string {
    public static int Fintech_Payment_method_DgAX_aZHs = 2131952142;

    public static int Fintech_Payment_method_WsPZ_LUqY = 2131952145;

    public static int Fintech_Payment_method_fxMq_aMJb = 2131952146;

    public static int Fintech_Payment_method_hARa_dLVf = 2131952147;

    public static int Fintech_Payment_method_lgqU_QeKr = 2131952149;

    public static int Fintech_Payment_method_lvHV_LXzI = 2131952150;

    public static int Fintech_Payment_miniprogram_CNEM_foQk = 2131952153;

    public static int Fintech_Payment_payment_XYNA_rkDa = 2131952253;

    public static int Fintech_Payment_payment_gXaO_KxQg = 2131952259;

    public static int Fintech_Payment_payment_ivLw_vjCs = 2131952261;

    public static int Fintech_Payment_payment_sgGa_uvUU = 2131952264;

    public static int Fintech_Payment_wechatpay_XDQU_flvy = 2131952374;

    public static int Fintech_Payment_wechatpay_lMbX_qxCf = 2131952375;

    public static int Fintech_Payment_wechatpay_qLOy_HOfP = 2131952376;

    public static int Fintech_Payment_wechatpay_uSla_RvCo = 2131952377;

    private string() {
    }
  }
}
