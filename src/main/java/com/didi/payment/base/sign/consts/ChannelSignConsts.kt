/*
 * Collects the Int codes used by the sign flow: two display styles, source ids for the entry point
 * that started a sign request, result codes, and payment channel ids. Values repeat across groups
 * (0 is a style, a source and a result), so a code has meaning only together with its group.
 * Source ids are not contiguous, with gaps between 2 and 11, 14 and 29, and 36 and 42, and -1
 * marks an unknown source. RESULT_NULL uses -1000, far outside the 0 to 2 range of the other
 * results.
 */
package com.didi.payment.base.sign.consts

object ChannelSignConsts {

    /**
     * sign dialog style
     */
    const val SIGN_DLG_STYLE: Int = 0
    /**
     * sign toast style
     */
    const val SIGN_TOAST_STYLE: Int = 1

    /**
     * sign source id = estimation
     */
    const val SOURCE_FROM_ESTIMATION = 0
    /**
     * sign source id = after pay
     */
    const val SOURCE_FROM_AFTER_PAY_SEL = 1
    /**
     * sign source id = side bar
     */
    const val SOURCE_FROM_SIDE_BAR = 2
    /**
     * sign source id = intercept dlg
     */
    const val SOURCE_FROM_INTERCEPT_DLG = 11
    /**
     * sign source id = wallet home page
     */
    const val SOURCE_FROM_WALLET_HOME = 12
    /**
     * sign source id = wallet setting
     */
    const val SOURCE_FROM_WALLET_SETTING = 13
    /**
     * sign source id = wallet top up
     */
    const val SOURCE_FROM_WALLET_TOP_UP = 14
    /**
     * sign source id = cashier page, 99PAY sign
     */
    const val SOURCE_FROM_CASHIER_PAYMENT_99_PAY = 29
    /**
     * sign source id = cashier page, ticket sign
     */
    const val SOURCE_FROM_CASHIER_PAYMENT_TICKET = 30
    /**
     * sign source id = cashier page, expire card resign
     */
    const val SOURCE_FROM_CASHIER_EXPIRE_RESIGN = 31
    /**
     * sign source id = card list, ticket sign
     */
    const val SOURCE_FROM_CARD_LIST_TICKET = 32
    /**
     * sign source id = card detail, expire card resign
     */
    const val SOURCE_FROM_CARD_DETAIL_EXPIRE_RESIGN = 33
    /**
     * sign source id = cashier page, cashier sign
     */
    const val SOURCE_FROM_CASHIER_COMMON_SIGN = 34
    /**
     * sign source id = food payment list
     */
    const val SOURCE_FROM_FOOD_PAYMENT_LIST_SIGN = 35
    /**
     * sign source id = soda pay method list v2, Nubank
     */
    const val SOURCE_FROM_SODA_PAY_METHOD_V2_NUBANK = 36
    /**
     * sign source id = cashier page, nubank guide
     */
    const val SOURCE_FROM_CASHIER_NUBANK_GUIDE = 42
    /**
     * sign source unknown
     */
    const val SOURCE_FROM_UNKNOW = -1

    /**
     * sign result success
     */
    const val RESULT_SUCCESS = 0
    /**
     * sign result fail
     */
    const val RESULT_FAIL = 1
    /**
     * sign result padding
     */
    const val RESULT_PADDING = 2
    /**
     * sign result is null
     */
    const val RESULT_NULL = -1000

    // channel info
    const val CHANNEL_ALIPAY = 223
    /**
     * Channel ids are plain Ints, the same type as the channelId that ChannelSignNetModel sends as
     * channel_id in cancel and pre-check requests.
     */
    const val CHANNEL_99_WALLET = 190
    const val CHANNEL_TICKET_CARD = 258
    const val CHANNEL_ONLINE_NEQUI = 261
    const val CHANNEL_MERCADO_PAGO = 265
}
