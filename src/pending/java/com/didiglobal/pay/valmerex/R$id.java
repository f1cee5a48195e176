/*
 * Holds integer resource IDs given to views, which findViewById uses to locate a view inside an
 * inflated layout; an ID names a view only within the hierarchy it is searched in.
 */
package com.didiglobal.pay.valmerex;

/**
 * All values carry the 0x7f0a package and type prefix, and each name maps to a single ID no matter
 * how many layouts reuse that name.
 */
public final class R$id {
    /**
     * findViewById returns null when the ID is not present in the searched hierarchy, so a lookup
     * with an ID from another layout fails at run time, not at compile time.
     */
    public static int acy_rcv_list_root_view = 0x7f0a0089;
    public static int amount_layout = 0x7f0a00a9;
    public static int bottom_tip_tv = 0x7f0a0148;
    /**
     * btn_confirm and tv_confirm are separate IDs, 0x7f0a01a1 and 0x7f0a1473, so a view tagged
     * with one is never found by the other.
     */
    public static int btn_confirm = 0x7f0a01a1;
    public static int btn_create_pwd_change = 0x7f0a01ac;
    public static int btn_create_pwd_confirm = 0x7f0a01ad;
    public static int btn_pay_secure_cancel_r = 0x7f0a01cf;
    public static int btn_pay_secure_confirm_r = 0x7f0a01d0;
    public static int btn_pay_secure_negative = 0x7f0a01d1;
    public static int btn_pay_secure_positive = 0x7f0a01d2;
    public static int btn_reversed_layout = 0x7f0a01e3;
    /**
     * Because the fields are not final, a switch over view IDs cannot use them as case labels;
     * compare them with == in an if chain instead.
     */
    public static int cl_rcv = 0x7f0a02ea;
    public static int cl_rcvCardNumber = 0x7f0a02eb;
    public static int cl_rcvCpf = 0x7f0a02ec;
    public static int cl_rcvSms = 0x7f0a02ed;
    public static int code_inputView = 0x7f0a0318;
    /**
     * If this ID serves as a fragment container, the view must exist in the current layout before
     * a fragment transaction targets it, or the commit fails with no view found for the ID.
     */
    public static int container_id_pay = 0x7f0a038f;
    public static int curp_input_container = 0x7f0a03ea;
    public static int curp_un_input = 0x7f0a03eb;
    public static int edit_pwd = 0x7f0a04f9;
    public static int et_cpf = 0x7f0a052b;
    public static int et_curp = 0x7f0a052c;
    public static int et_curp_all = 0x7f0a052d;
    public static int et_curp_container = 0x7f0a052e;
    public static int et_holder_name = 0x7f0a0539;
    public static int et_rcvCardNumber = 0x7f0a0549;
    public static int et_rcvCpf = 0x7f0a054a;
    public static int et_user_id_card = 0x7f0a055a;
    public static int et_user_name = 0x7f0a055b;
    public static int et_user_phone = 0x7f0a055c;
    public static int father_name_input_container = 0x7f0a058f;
    public static int father_name_un_input = 0x7f0a0590;
    public static int fl_pay_secure_back = 0x7f0a05ee;
    public static int fl_pay_secure_root = 0x7f0a05ef;
    /**
     * fl_root, layout_root and root_view are three separate IDs (0x7f0a05f4, 0x7f0a0a98,
     * 0x7f0a10a3); a layout must use the exact one the lookup code asks for.
     */
    public static int fl_root = 0x7f0a05f4;
    public static int id_title_tv = 0x7f0a07af;
    public static int iv_back = 0x7f0a0920;
    public static int iv_bank_logo = 0x7f0a0926;
    public static int iv_clear_cpf = 0x7f0a0941;
    public static int iv_clear_name = 0x7f0a0943;
    public static int iv_close = 0x7f0a0945;
    public static int iv_close_btn = 0x7f0a0946;
    public static int iv_curp_all_clear = 0x7f0a0952;
    public static int iv_curp_line = 0x7f0a0953;
    public static int iv_icon = 0x7f0a098d;
    public static int iv_idpay_info = 0x7f0a098e;
    public static int iv_info = 0x7f0a0991;
    /**
     * iv_pay_secure_toast and tv_pay_secure_toast differ only in prefix yet have unrelated IDs,
     * 0x7f0a09c3 and 0x7f0a158d.
     */
    public static int iv_pay_secure_toast = 0x7f0a09c3;
    public static int iv_point_input_pwd = 0x7f0a09d8;
    public static int iv_rcvCardIcon = 0x7f0a09e4;
    public static int iv_rcvNext = 0x7f0a09e5;
    public static int iv_sms_voice = 0x7f0a0a01;
    public static int iv_verify_pwd_close = 0x7f0a0a30;
    public static int lav_common_button_loading = 0x7f0a0a62;
    public static int layout_root = 0x7f0a0a98;
    public static int list_pwd_edit = 0x7f0a0b0d;
    public static int list_pwd_input = 0x7f0a0b0e;
    public static int ll_alert = 0x7f0a0b21;
    public static int ll_all_curp_container = 0x7f0a0b22;
    public static int ll_progress_root = 0x7f0a0b89;
    public static int ll_rcvContent = 0x7f0a0b8d;
    public static int ll_small = 0x7f0a0b9a;
    public static int ll_sms_voice_container = 0x7f0a0b9b;
    public static int ll_user_info = 0x7f0a0bb5;
    public static int loading = 0x7f0a0bc8;
    public static int mather_name_input_container = 0x7f0a0ca0;
    public static int mather_name_un_input = 0x7f0a0ca1;
    public static int name_input_container = 0x7f0a0d9d;
    public static int name_title_tv = 0x7f0a0d9f;
    public static int name_un_input = 0x7f0a0da1;
    public static int outer_layout = 0x7f0a0e9c;
    public static int progress_bar = 0x7f0a0fae;
    public static int pwd_view = 0x7f0a0fd3;
    public static int rcv_pin = 0x7f0a0fea;
    public static int root_view = 0x7f0a10a3;
    public static int rv_list = 0x7f0a10d0;
    public static int terms_condition_tv = 0x7f0a1255;
    public static int title_bar = 0x7f0a12b5;
    public static int tv_alert_title = 0x7f0a1402;
    public static int tv_amount = 0x7f0a1405;
    public static int tv_amount_label = 0x7f0a1406;
    public static int tv_cancel = 0x7f0a1456;
    public static int tv_card_number = 0x7f0a1461;
    public static int tv_card_suffix = 0x7f0a1465;
    public static int tv_common_button_confirm = 0x7f0a1470;
    public static int tv_confirm = 0x7f0a1473;
    public static int tv_create_pwd_hint = 0x7f0a1485;
    public static int tv_create_pwd_sub_title = 0x7f0a1486;
    public static int tv_create_pwd_title = 0x7f0a1487;
    public static int tv_curp = 0x7f0a148a;
    public static int tv_curp_error = 0x7f0a148b;
    public static int tv_desc = 0x7f0a149c;
    public static int tv_fa_name = 0x7f0a14ca;
    public static int tv_forget_password = 0x7f0a14e9;
    public static int tv_holder_name = 0x7f0a14fa;
    /**
     * tv_item_1 to tv_item_3 have consecutive IDs 0x7f0a1524 to 0x7f0a1526, but nothing in this
     * class promises such runs, so refer to each by name and not by adding to tv_item_1.
     */
    public static int tv_item_1 = 0x7f0a1524;
    public static int tv_item_2 = 0x7f0a1525;
    public static int tv_item_3 = 0x7f0a1526;
    public static int tv_ma_name = 0x7f0a154b;
    public static int tv_msg = 0x7f0a1561;
    public static int tv_name = 0x7f0a1564;
    public static int tv_page_title = 0x7f0a1582;
    public static int tv_pay_secure_dialog_body = 0x7f0a158b;
    public static int tv_pay_secure_dialog_title = 0x7f0a158c;
    public static int tv_pay_secure_toast = 0x7f0a158d;
    public static int tv_phone_code = 0x7f0a15a3;
    public static int tv_phone_error = 0x7f0a15a4;
    public static int tv_phone_label = 0x7f0a15a6;
    public static int tv_rcvCardName = 0x7f0a15e4;
    public static int tv_rcvDesc = 0x7f0a15e5;
    public static int tv_rcvError = 0x7f0a15e6;
    public static int tv_rcvName = 0x7f0a15e7;
    public static int tv_sms_voice = 0x7f0a161b;
    public static int tv_step = 0x7f0a1628;
    public static int tv_sub_title = 0x7f0a162f;
    public static int tv_subtitle = 0x7f0a1632;
    public static int tv_tips = 0x7f0a1646;
    public static int tv_title = 0x7f0a164b;
    public static int tv_user_id_error = 0x7f0a1690;
    public static int tv_user_name_error = 0x7f0a1691;
    public static int tv_verify_pwd_hint = 0x7f0a1699;
    public static int tv_verify_type = 0x7f0a169a;
    public static int view_forgot_pwd = 0x7f0a1795;
    /**
     * view_input_pwd here, 0x7f0a179d, is a view ID and is distinct from R$layout.view_input_pwd,
     * 0x7f0d05bf; the same name in two R classes never gives the same int, since the type byte
     * differs.
     */
    public static int view_input_pwd = 0x7f0a179d;
    public static int view_line = 0x7f0a179e;
    public static int view_line_curp = 0x7f0a17a1;
    public static int view_line_curp_all = 0x7f0a17a2;
    /**
     * Mixed-case names such as wlb_rcvConfirmButton keep their case in the field name, so the
     * lookup must match it exactly.
     */
    public static int wlb_rcvConfirmButton = 0x7f0a183d;
    public static int wlb_rcvConfirmLoading = 0x7f0a183e;
    public static int wnk_rcv = 0x7f0a183f;

    /**
     * A private constructor keeps the class from being created; it only groups the static fields.
     */
    private R$id() {
    }
}
