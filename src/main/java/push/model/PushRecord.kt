/*
 * Holds one stored message, its group and an integer status together.
 */
package push.model

import message.store.MessageEntity
import message.store.MessageGroupEntity

class PushRecord {
    var message: MessageEntity? = null
    var group: MessageGroupEntity? = null
    var status: Int = 0
}
