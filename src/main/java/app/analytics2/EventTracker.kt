/*
 * Sends tracking events through CashierTracker, attaching the page fields that setPageInfo stores
 * in one shared map. setPageInfo should therefore be called before any event that needs those
 * fields.
 */
package app.analytics2

import androidx.annotation.RestrictTo

import cashier.track.CashierTracker

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object EventTracker {

    private val commonParams = mutableMapOf<String, Any?>()

    @JvmStatic
    fun getInstance(): EventTracker = this

    fun setPageInfo(
        pageType: Int,
        channelId: Int?,
        channelName: String?,
        cardIndex: String?
    ) {
        commonParams["page_type"] = pageType
        commonParams["channel_id"] = channelId
        commonParams["channel_name"] = channelName
        commonParams["card_index"] = cardIndex
    }



    fun trackEvent(event: String, map: Map<String, Any?>? = null) {
        // Entries in map are added to a copy of commonParams for this event only and override keys
        // with the same name. A null map adds nothing.
        val params = commonParams.toMutableMap()
        map?.let {
            params.putAll(it)
        }
        CashierTracker.trackEvent(event, params)
    }

}
