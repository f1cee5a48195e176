/*
 * Reads the boleto SKU resource id from a launching Intent and shares it with BoletoUT.
 */
package com.didi.payment.utilities

import android.content.Intent
import android.text.TextUtils
import com.didi.payment.commonsdk.ut.BoletoUT

class CsBoletoCommonBiz {

    var skuResId4UT: String = ""

    /**
     * sku_resource_id wins; if it is absent or empty, resource_id is used, otherwise an empty
     * string.
     */
    fun initSkuResourceId(intent: Intent) {
        var sku = intent.getStringExtra("sku_resource_id")
        skuResId4UT = sku ?: ""
        if (TextUtils.isEmpty(skuResId4UT)) {
            val sku2 = intent.getStringExtra("resource_id")
            skuResId4UT = sku2 ?: ""
        }
        BoletoUT.setResourceId(skuResId4UT)
    }

}
