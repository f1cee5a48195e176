/*
 * Declares one asynchronous launch call that delivers its outcome to a JSONObject callback.
 */
package membership2

import android.content.Context
import org.json.JSONObject

interface KycCenterLauncher {
    fun pullKycCenter(ctx: Context, tabId: String?, scene: String?, serviceType: String?, callback: (JSONObject) -> Unit)
}
