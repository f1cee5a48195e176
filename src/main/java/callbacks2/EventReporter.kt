/*
 * What the IM chat's bottom bar and plugins ask of the chat page: send a text, a quoted text with a
 * result callback, a template, a location or a street picture, with the page's context.
 */
package callbacks2

import android.content.Context
import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback
import com.didi.beatles.im.event.IMSendAddressEvent

interface EventReporter {
    val context: Context?

    fun sendText(index: Int, message: String?, dataType: Int, extra: Any?)

    fun sendMessageWithCallback(
        message: String?, dataType: Int, quoteId: Long, quoteBody: Any?,
        callback: IMAccessSendMessageCallback?
    )

    fun sendByType(dataType: Int, templateId: String?, templateContent: String?, pos: Int)

    fun sendLocation(addressEvent: IMSendAddressEvent?, isPrimary: Boolean)

    fun sendStreetImage(appId: Int)
}
