/*
 * Room data access for the msg_group table, where rows are filtered by a belong value and a group
 * type.
 */
package com.didiglobal.comp.msgcenter.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import message.store.MessageGroupEntity

@Dao
interface MsgGroupDao {

    /**
     * REPLACE deletes any stored group with the same key and writes the new one, so inserting
     * refreshes existing groups instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroups(groups: List<MessageGroupEntity>?): List<Long>?

    @Query("DELETE FROM msg_group where belong != :belong")
    fun deleteGroupsByBelong(belong: String): Int

    @Query("SELECT * FROM msg_group where belong == :belong and group_type == :type")
    fun queryGroupByBelongAndType(belong: String, type: String): List<MessageGroupEntity>?

    @Query("SELECT * FROM msg_group where belong == :belong")
    fun queryGroupsByBelong(belong: String): List<MessageGroupEntity>?

}
