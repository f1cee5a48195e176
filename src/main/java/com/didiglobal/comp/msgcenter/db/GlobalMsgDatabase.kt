/*
 * Declares the Room database at schema version 2. It holds the message and message-group tables
 * and exposes one DAO for each entity type.
 */
package com.didiglobal.comp.msgcenter.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.didiglobal.comp.msgcenter.db.dao.MsgDao
import com.didiglobal.comp.msgcenter.db.dao.MsgGroupDao
import message.store.MessageEntity
import message.store.MessageGroupEntity

@Database(entities = [MessageEntity::class, MessageGroupEntity::class], version = 2)
abstract class GlobalMsgDatabase : RoomDatabase() {
    abstract val msgDao: MsgDao
    abstract val groupDao: MsgGroupDao
}
