/*
 * The wallet server's answer about a hub migration (transfer result): the page's state (status 1
 * in progress, 2 failed, with canRetry when a face check may retry it, 3 done), its icon, title,
 * text and buttons, the texts shown while polling, the toast of a finished migration and the
 * agreements to send with the account request. fromPoll is not sent by the server: the page model
 * marks the answers of its polling requests with it.
 */
package com.didi.payment.wallet.global.hubMigration.resp

import com.didi.payment.commonsdk.net.WBaseResp

class MigrationResp : WBaseResp() {
    var data: Data? = null

    /** errno 0: the server answered the request. */
    fun isValid(): Boolean = errno == 0

    class Data {
        var status: Int? = null
        var canRetry: Boolean? = null
        var icon: String? = null
        var title: String? = null
        var desc: String? = null
        var toastMsg: String? = null
        var pollingTitle: String? = null
        var pollingDesc: String? = null
        var btnList: List<Button>? = null
        var signAgreements: List<Int>? = null
        var fromPoll: Boolean = false
    }

    /** A button of the page; a text-style button shows as a link-like tip. */
    class Button {
        var btnLabel: String? = null
        var btnLink: String? = null
        var showTextStyle: Boolean = false
    }
}
