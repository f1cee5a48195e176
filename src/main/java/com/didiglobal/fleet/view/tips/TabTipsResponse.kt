/*
 * Gson wrapper holding the list of tab tips from a response.
 */
package com.didiglobal.fleet.view.tips

import com.google.gson.annotations.SerializedName

class TabTipsResponse {
    @SerializedName("tabTips")
    var tabTipsModelList: List<TabTipsModel>? = null
}
