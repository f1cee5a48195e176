/*
 * Declares one double-check call for a Pix key and its type, with optional extra parameters.
 */
package com.didi.payment.base.service.pix

import android.os.Bundle

interface IPixKeyVerifyService {
    fun doubleCheckPixKey(pixkey: String?, pixKeyType: String?, extraParams: Bundle? = null)
}
