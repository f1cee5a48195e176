/*
 * Room data access for the msg table: inserts message rows, flips their unread flag and reads them
 * per belong value, newest send_time first.
 */
package com.didiglobal.comp.msgcenter.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import message.store.MessageEntity

@Dao
interface MsgDao {

    /**
     * Uses Room's default conflict strategy, so inserting a row whose key already exists aborts
     * the insert; returns the new row ids.
     */
    @Insert
    fun insertMsgs(messages: List<MessageEntity>?): List<Long>?

    @Query("UPDATE msg set unread=:state where _id in (:ids)")
    fun updateUnread(state: Int, ids: List<String>): Int

    @Query("SELECT _id FROM msg where unread == :unread and belong == :belong")
    fun queryUnreadIds(unread: Int, belong: String): List<Long>?

    @Query("SELECT * FROM msg where group_type == :type and belong == :belong ORDER BY send_time desc")
    fun queryByGroupType(type: String, belong: String): List<MessageEntity>?

    @Query("SELECT * FROM msg where belong == :belong ORDER BY send_time desc")
    fun queryByBelong(belong: String): List<MessageEntity>?

    @Query("DELETE FROM msg where belong != :belong or send_time < :time")
    fun deleteExpired(belong: String, time: Long): Int
}
