/*
 * A serializable bank record with one shared default whose fields are all null.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import java.io.Serializable

data class PixBankData(
    var group: String? = null,
    var orgId: String? = null,
    var orgName: String? = null,
    var orgLogo: String? = null
) : Serializable {

    companion object {
        /**
         * The fields are var, so a change to this one instance is seen by every caller of
         * getDefault.
         */
        private val defaultData = PixBankData()

        fun getDefault() : PixBankData {
            return defaultData
        }
    }
}
