/*
 * What happened to a marketing material when its counters are reported: shown, clicked or closed;
 * value is the name the server takes.
 */
package com.didi.payment.marketing.request

enum class EventAction(val value: String) {
    Expose("expose"),
    Click("click"),
    Close("close")
}
