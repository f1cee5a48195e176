/*
 * Declares one tracking call. The event name and the attributes are required, and category, action
 * and label default to null.
 */
package app.webcontainer

/**
 * 用于埋点的接口
 */
interface EventTracker : WebContainerBase {

    fun trackEvent(
        category: String? = null,
        action: String? = null,
        label: String? = null,
        event: String,
        attributes: Map<String, Any>,
    )
}
