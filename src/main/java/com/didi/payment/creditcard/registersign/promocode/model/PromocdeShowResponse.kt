/*
 * The promo-code entrance the server configures: the texts of the drawer where a code is typed
 * (title, subtitle, the field's hint and the confirm button).
 */
package com.didi.payment.creditcard.registersign.promocode.model

import com.didi.payment.commonsdk.net.WBaseResp

class PromocdeShowResponse : WBaseResp() {

    var data: ConfigData? = null

    class ConfigData {
        var sheetInfo: SheetInfo? = null
    }

    class SheetInfo {
        var title: String? = null
        var sub_title: String? = null
        var default_content: String? = null
        var button: Button? = null
    }

    class Button {
        var confirm_btn: String? = null
    }
}
