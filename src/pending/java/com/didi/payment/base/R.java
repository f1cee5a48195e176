package com.didi.payment.base;

public final class R {
	private R() {
	}

	public static final class color {
		private color() {
		}

		public static int pay_base_orange_disable = 0x7f060888;
		public static int wallet_color_000000_4percent = 0x7f060985;
		public static int wallet_color_000000_50Alpha = 0x7f060986;
		public static int wallet_color_000000_60Alpha = 0x7f060987;
		public static int wallet_color_00CCAA = 0x7f060988;
		public static int wallet_color_00D0A8 = 0x7f060989;
		public static int wallet_color_08000000 = 0x7f06098a;
		public static int wallet_color_141414 = 0x7f06098d;
		public static int wallet_color_202438 = 0x7f06098f;
		public static int wallet_color_26BF66 = 0x7f060990;
		public static int wallet_color_2C2C2C = 0x7f060991;
		public static int wallet_color_2D2200 = 0x7f060992;
		public static int wallet_color_2D2D2D = 0x7f060993;
		public static int wallet_color_333FC790 = 0x7f060995;
		public static int wallet_color_43CE96 = 0x7f060998;
		public static int wallet_color_5D5D5D = 0x7f06099a;
		public static int wallet_color_656565 = 0x7f06099b;
		public static int wallet_color_757575 = 0x7f06099d;
		public static int wallet_color_858B9C = 0x7f06099e;
		public static int wallet_color_868686 = 0x7f06099f;
		public static int wallet_color_884F00_40Alpha = 0x7f0609a0;
		public static int wallet_color_96999F = 0x7f0609a2;
		public static int wallet_color_B2E4FFD8 = 0x7f0609a6;
		public static int wallet_color_BA000000 = 0x7f0609a7;
		public static int wallet_color_BBBBBB = 0x7f0609a8;
		public static int wallet_color_CC000000 = 0x7f0609aa;
		public static int wallet_color_CCCCCC = 0x7f0609ab;
		public static int wallet_color_D1D4DB = 0x7f0609ac;
		public static int wallet_color_D9A622_20Alpha = 0x7f0609ae;
		public static int wallet_color_DADCDE = 0x7f0609af;
		public static int wallet_color_DDDDDD = 0x7f0609b0;
		public static int wallet_color_DFDFDF = 0x7f0609b1;
		public static int wallet_color_E7E7E7 = 0x7f0609b2;
		public static int wallet_color_EBEBEB = 0x7f0609b3;
		public static int wallet_color_F0F0F0 = 0x7f0609b5;
		public static int wallet_color_F0F2F4 = 0x7f0609b6;
		public static int wallet_color_F2F2F2 = 0x7f0609b7;
		public static int wallet_color_F3F4F6 = 0x7f0609b9;
		public static int wallet_color_F7F9FA = 0x7f0609ba;
		public static int wallet_color_F8F9FA = 0x7f0609bb;
		public static int wallet_color_FAFAFA = 0x7f0609bc;
		public static int wallet_color_FECA00 = 0x7f0609bd;
		public static int wallet_color_FF4765 = 0x7f0609c0;
		public static int wallet_color_FF5252 = 0x7f0609c1;
		public static int wallet_color_FF525D = 0x7f0609c2;
		public static int wallet_color_FF7800 = 0x7f0609c5;
		public static int wallet_color_FF8540 = 0x7f0609c8;
		public static int wallet_color_FFBA00 = 0x7f0609c9;
		public static int wallet_color_FFBB00 = 0x7f0609ca;
		public static int wallet_color_FFC040 = 0x7f0609cb;
		public static int wallet_color_FFCB3E = 0x7f0609ce;
		public static int wallet_color_FFCC00 = 0x7f0609cf;
		public static int wallet_color_FFDE3F = 0x7f0609d1;
		public static int wallet_color_FFE35A = 0x7f0609d2;
		public static int wallet_color_FFEBEF = 0x7f0609d3;
		public static int wallet_color_FFF1E4 = 0x7f0609d5;
		public static int wallet_color_FFF8DC = 0x7f0609d6;
		public static int wallet_color_FFFDF4 = 0x7f0609d7;
		public static int wallet_color_FFFFFF_50Alpha = 0x7f0609d9;
		public static int wallet_color_FFFFFF_60Alpha = 0x7f0609da;
		public static int wallet_color_gray_disable = 0x7f0609db;
		public static int wallet_color_gray_disable_light = 0x7f0609dc;
		public static int wallet_color_trans = 0x7f0609de;
	}

	public static final class drawable {
		private drawable() {
		}

		public static int common_global_title_back_normal = 0x7f080271;
		public static int common_global_title_back_pressed = 0x7f080272;
		public static int common_titlebar_back_btn_selector = 0x7f08029d;
		public static int edit_cursor_ffca00 = 0x7f0803ba;
		public static int icon_float_window_close = 0x7f080773;
		public static int pay_edittext_bottomline_bg = 0x7f080e6a;
		public static int pay_icon_arrow_next = 0x7f080e6b;
		public static int pay_icon_contacts = 0x7f080e6c;
		public static int pay_icon_expand = 0x7f080e6d;
		public static int pay_loaddata_fail_refresh_icon = 0x7f080e6f;
		public static int wallet_drawer_dialog_left_btn_bg = 0x7f081138;
		public static int wallet_icon_arrow_1_right_disable = 0x7f0811b0;
		public static int wallet_icon_arrow_1_right_enable = 0x7f0811b1;
		public static int wallet_right_arrow_1_selector = 0x7f08120e;
	}

	public static final class ViewIds {
		private ViewIds() {
		}

		public static int btn_service = 0x7f0a01e7;
		public static int btn_setting = 0x7f0a01e8;
		public static int drawer_dialog_content_tv = 0x7f0a04b6;
		public static int drawer_dialog_left_btn = 0x7f0a04b7;
		public static int drawer_dialog_right_btn = 0x7f0a04b8;
		public static int drawer_dialog_title_tv = 0x7f0a04b9;
		public static int iv_back = 0x7f0a0920;
		public static int iv_service = 0x7f0a09f9;
		public static int iv_setting = 0x7f0a09fb;
		public static int loading = 0x7f0a0bc8;
		public static int page_loading_subTitle = 0x7f0a0eaf;
		public static int page_loading_title = 0x7f0a0eb0;
		public static int page_lottie_loading = 0x7f0a0eb1;
		public static int title_bar = 0x7f0a12b5;
		public static int toast_icon_iv = 0x7f0a12e5;
		public static int toast_msg_tv = 0x7f0a12e8;
		public static int tv_pay_base_dialog_common_content = 0x7f0a1586;
		public static int tv_pay_base_dialog_common_neg = 0x7f0a1587;
		public static int tv_pay_base_dialog_common_pos = 0x7f0a1588;
		public static int tv_pay_base_dialog_common_title = 0x7f0a1589;
		public static int tv_title = 0x7f0a164b;
	}

	public static final class layout {
		private layout() {
		}

		public static int activity_anti_face = 0x7f0d0030;
		public static int layout_wallet_web_nav = 0x7f0d033c;
		public static int pay_base_dialog_common = 0x7f0d04f1;
		public static int pay_base_drawer_dialog = 0x7f0d04f2;
		public static int view_pub_page_loading = 0x7f0d05cf;
		public static int wallet_toast_layout = 0x7f0d067f;
	}

	public static final class raw {
		private raw() {
		}

		public static int kyc_face_loading = 0x7f120043;
	}

	public static final class string {
		private string() {
		}

		public static int Fintech_Payment_Perception_WuUc_aGjd = 0x7f130145;
		public static int crop_pic_modify_error2 = 0x7f130942;
	}

	public static final class style {
		private style() {
		}

		public static int EditTextStyle_Alignment = 0x7f14016e;
		public static int Theme_AppCompat_Light_NoActionBar_Didi_Activity_Global_PayTransparent = 0x7f14034d;
		public static int drawer_dialog_slide_animation = 0x7f1405d1;
		public static int transparent_activity = 0x7f140667;
	}

	public static final class attr {
		private attr() {
		}

		public static int cimg_border_color = 0x7f040131;
		public static int cimg_border_overlay = 0x7f040132;
		public static int cimg_border_width = 0x7f040133;
		public static int cimg_fill_color = 0x7f040134;
	}

	public static final class styleable {
		private styleable() {
		}

		public static int[] ImageView_Circle = { 0x7f040131, 0x7f040132, 0x7f040133, 0x7f040134 };
		public static int ImageView_Circle_cimg_border_color = 0;
		public static int ImageView_Circle_cimg_border_overlay = 1;
		public static int ImageView_Circle_cimg_border_width = 2;
		public static int ImageView_Circle_cimg_fill_color = 3;
	}
}
