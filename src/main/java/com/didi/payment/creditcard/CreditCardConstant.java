/*
 * Keys and values the card pages pass to each other: intent extra keys of the sign list, add-card
 * and Nubank pages, the sign types a sign result reports, the "source from" values that tell a page
 * who opened it, and the request code of the add-card page.
 */
package com.didi.payment.creditcard;

public final class CreditCardConstant {

    private CreditCardConstant() {
    }

    /** Request code of the add-card page. */
    public static final int REQ_CODE_ADD_CARD = 1001;

    /** Intent extra keys. */
    public static final String PARAM_CHANNEL_ID = "channel_id";
    public static final String PARAM_DATA_ADD_CARD = "param_data_add_card";
    public static final String PARAM_DATA_SIGN = "param_data_sign";
    public static final String PARAM_DATA_SOURCE_FROM = "param_data_source_from";
    public static final String PARAM_DATA_FROM_CARD_INDEX = "param_data_from_card_index";
    public static final String PARAM_DATA_SIGN_EXTRA_INFO = "param_data_sign_extra_info";
    public static final String PARAM_PAGE_SHOW_STYLE = "param_page_show_style";
    public static final String KEY_SIGN_TYPE = "key_sign_type";
    public static final String KEY_NUBANK_AUTH_SUC_DEFAULT_FUNDING_SOURCE = "default_funding_source";
    public static final String KEY_NUBANK_AUTH_SUC_DEFAULT_SIGN_INDEX = "default_sign_index";

    /** What a sign result was signed with (the KEY_SIGN_TYPE extra). */
    public static final String SIGN_TYPE_CARD = "card";
    public static final String SIGN_TYPE_MEAL_VOUCHER = "meal_voucher";
    public static final String SIGN_TYPE_99PAY = "99pay";
    public static final String SIGN_TYPE_NUBANK = "nubank";
    public static final String SIGN_TYPE_COMMON = "common";

    /** Who opened the sign list (the PARAM_DATA_SOURCE_FROM extra; the sign list's own default is "0"). */
    public static final String FROM_ESTIMATION = "1";
    public static final String FROM_PAY = "2";
    public static final String FROM_CARD_LIST = "3";
    public static final String FROM_CARD_LIST_UPDATE = "4";
    public static final String FROM_CASHIER_ADD_NUBANK = "5";
    public static final String FROM_PASSENGER_SIDE_BAR = "6";
    public static final String FROM_TRAVEL_CASHIER = "7";
    public static final String FROM_FOOD_CASHIER = "8";
    public static final String FROM_99_NEW_ESTIMATION = "9";
}
