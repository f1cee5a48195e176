/*
 * Reads back-press settings from a JSON argument object once, at construction. Only jsCallback is
 * public. Missing keys fall back to the optInt and optString defaults.
 */
package com.didiglobal.driver.core.sdk.hybrid

import org.json.JSONObject

data class BackPressData(private val args: JSONObject) {

    /**
     * True only for exactly 1; a missing key, 0 or any other number gives false.
     */
    private val reset: Boolean = args.optInt("reset", 0) == 1

    private val url: String = args.optString("url")

    private val content: String = args.optString("content")

    private val okButtonContent: String = args.optString("okButtonContent")

    private val cancelButtonContent: String = args.optString("cancelButtonContent")

    val jsCallback: String = args.optString("jsCallback")

}
