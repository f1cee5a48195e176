/*
 * Answer of the PIX QR code query (a code pasted or detected, e.g. from the clipboard): the
 * payee's name, the PIX key, the journey type of the code ("AUT2" for an automatic PIX
 * authorisation) and the link of the page that pays or authorises it.
 */
package com.didi.payment.commonsdk.net

import java.io.Serializable

class PixQrCodeQueryResp : WBaseResp() {
    var data: QRCodeData? = null

    class QRCodeData : Serializable {
        var key: String? = null
        var name: String? = null
        var journeyType: String? = null
        var linkUrl: String? = null
    }
}
