/*
 * Room row for table msg holding one pushed message, built from MsgPushModel by the companion
 * factory; the read flag defaults to unread both in the column and in the factory.
 */
package message.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import push.model.MsgPushModel

@Entity(tableName = "msg")
class MessageEntity {

    /**
     * Left at 0 so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0

    @ColumnInfo(name = "send_time")
    var sendTime: Long? = null

    @ColumnInfo(name = "trace_id")
    var traceId: String? = null

    @ColumnInfo(name = "message_id")
    var messageId: String? = null

    @ColumnInfo(name = "title")
    var title: String? = null

    @ColumnInfo(name = "content")
    var content: String? = null

    @ColumnInfo(name = "image")
    var image: String? = null

    @ColumnInfo(name = "jump_url")
    var jumpUrl: String? = null

    @ColumnInfo(name = "belong")
    var belong: String? = null

    /**
     * This default is kept when the entity is not built by the factory, which copies the push
     * model's group type.
     */
    @ColumnInfo(name = "group_type")
    var groupType: String = "-1"

    //unread= 0 已经读过，unread=1未读
    @ColumnInfo(name = "unread", defaultValue = "1")
    var unread: Int = 1

    companion object Factory{

        fun create(model: MsgPushModel): MessageEntity? {
            val groupType = model.groupType
            val group = model.group
            val message = model.message
            // Returns null unless group type, group and message are all present, so callers must
            // handle a skipped message.
            if (groupType == null || group == null || message == null) {
                return null
            }
            val entity = MessageEntity()
            entity.groupType = groupType
            // A missing send time becomes 0; belong is never set here and stays null.
            entity.sendTime = model.sendTime ?: 0
            entity.traceId = model.traceId
            entity.messageId = model.messageId
            entity.title = message.title
            entity.content = message.content
            entity.jumpUrl = message.jumpUrl
            entity.image = message.image
            entity.unread = 1
            return entity
        }
    }
}
