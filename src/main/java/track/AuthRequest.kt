/*
 * Service (found through the router) that gives extra attributes for the tracking upload channel,
 * such as the upload channel id a host app sends its events under.
 */
package track

interface AuthRequest {
    fun getChannelAttrs(): MutableMap<String, Any>
}
