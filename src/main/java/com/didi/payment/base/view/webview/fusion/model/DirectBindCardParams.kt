/*
 * Holds two nullable maps in a companion, shared process-wide; cardNoInfo also gets static
 * accessors for Java.
 */
package com.didi.payment.base.view.webview.fusion.model

class DirectBindCardParams {
    companion object {
        var map: Map<String, Any>? = null
        @JvmStatic
        var cardNoInfo: Map<String, Any>? = null
    }
}
