/*
 * The source id a channel sign (or the Nubank guide) is started with, sent to the sign server and
 * the sign pages' tracking as source_id, one per entrance of the pay-method management pages. The
 * numbers are chosen here, apart from the scene ids other entrances pass (30, 32).
 */
package com.didi.payment.creditcard.consts

enum class ChannelSignSourceID(val value: Int) {
    /** A ticket (meal voucher) channel signed from the pay-method list. */
    PM_LIST_TICKET_SIGN(40),

    /** Nubank signed from the pay-method list. */
    PM_LIST_NUBANK_SIGN(41),

    /** A ticket channel re-signed from the pay-method detail page's bottom button. */
    PM_DETAIL_TICKET_RESIGN(42),

    /** Nubank signed again from a signed row of the pay-method detail page. */
    PM_DETAIL_NUBANK_SIGN(43),

    /** Nubank signed from a row of the pay-method detail page that is not signed yet. */
    PM_DETAIL_NUBANK_RESIGN(44),
}
