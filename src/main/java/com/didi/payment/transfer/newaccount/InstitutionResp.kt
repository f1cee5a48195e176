/*
 * Response model holding two optional, serializable institution lists. Every field defaults to
 * null, so readers must handle absent lists and absent values.
 */
package com.didi.payment.transfer.newaccount

import com.didi.payment.transfer.net.TransBaseResp
import java.io.Serializable

class InstitutionResp : TransBaseResp() {

    var data: DataBean? = null

    data class DataBean(
        var topInstitutions: ArrayList<InstitutionItem>? = null,
        var fullInstitutions: ArrayList<InstitutionItem>? = null
    ) : Serializable

    data class InstitutionItem(
        var fullName: String? = null,
        var ispb: String? = null,
        var code: String? = null,
        var name: String? = null
    ) : Serializable

}
