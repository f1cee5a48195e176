/*
 * Room row for table msg_group, one per group type because that column is the primary key, built
 * from the same push model as MessageEntity.
 */
package message.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import push.model.MsgPushModel

@Entity(tableName = "msg_group")
class MessageGroupEntity {

    @PrimaryKey
    @ColumnInfo(name = "group_type")
    var groupType: String = "0"

    @ColumnInfo(name = "title")
    var title: String? = null

    @ColumnInfo(name = "icon")
    var icon: String? = null

    @ColumnInfo(name = "hide", defaultValue = "0")
    var hide: Int = 0

    @ColumnInfo(name = "belong")
    var belong: String? = null

    companion object GroupFactory {

        fun create(model: MsgPushModel): MessageGroupEntity? {
            val groupType = model.groupType
            val group = model.group
            val message = model.message
            // Uses the same null checks as MessageEntity.create, so message must be present even
            // though only group fields are copied; hide stays 0 and belong stays null.
            if (groupType == null || group == null || message == null) {
                return null
            }
            val entity = MessageGroupEntity()
            entity.groupType = groupType
            entity.title = group.title
            entity.icon = group.icon
            return entity
        }
    }
}
