/*
 * The source id a channel sign (or the Nubank guide) is started with, sent to the sign server and
 * the sign pages' tracking as source_id, one per entrance of the pay-method management pages. No
 * file of the first commit gives the numbers: these are chosen here, apart from the scene ids
 * other entrances pass (30, 32).
 */
package com.didi.payment.creditcard.consts

enum class ChannelSignSourceID(val value: Int) {
    /** A ticket (meal voucher) channel signed from the pay-method list. */
    PM_LIST_TICKET_SIGN(40),

    /** Nubank signed from the pay-method list. */
    PM_LIST_NUBANK_SIGN(41),
}
