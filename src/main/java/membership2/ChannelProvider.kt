/*
 * Supplies a channel string for a given context, or null.
 */
package membership2

import android.content.Context

interface ChannelProvider {
    fun getChannel(delegateContext: Context): String?
}
