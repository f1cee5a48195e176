/*
 * Stores pushed messages and their groups in a per-user Room database and reads them back as
 * RxJava streams. init must run first: it builds the database and a two-thread executor. Every
 * other method then runs its DAO calls on that executor and delivers results on the Android main
 * thread. Rows are tagged with the current user id, read when the work runs, and all reads and
 * cleanups filter by that id. Failures go to the tracker.
 */
package com.didiglobal.comp.msgcenter.db

import android.content.Context
import android.text.TextUtils
import androidx.room.Room
import callback.InsertCallback
import com.didiglobal.comp.msgcenter.MsgCenterManager
import com.didiglobal.comp.msgcenter.config.ConfigProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode
import kotlin.math.max
import push.model.MsgPushModel
import push.model.PushRecord
import message.store.MessageEntity
import message.store.MessageGroupEntity
import app.util3.DateUtils2

/**
 * The private constructor means the only instance is the one built lazily behind getInstance.
 */
class MsgDbHelper private constructor() {

    private val TAG = "MsgDbHelper"
    /**
     * Only init sets these, so any other method called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDB: GlobalMsgDatabase
    private lateinit var mScheduler: Scheduler
    fun init(context: Context) {
        // With destructive fallback, a schema version change that has no migration drops and
        // recreates the tables, discarding stored messages.
        mDB = Room.databaseBuilder(context, GlobalMsgDatabase::class.java, "global_msg_center")
            .fallbackToDestructiveMigration()
            .build()
        // All database work runs on two worker threads named by NamedThreadFactory, so at most two
        // queries run at once.
        mScheduler =
            Schedulers.from(Executors.newFixedThreadPool(2, NamedThreadFactory()))
    }


    /**
     * Converts the push into a group row and a message row, both owned by the current user, and
     * writes them off the main thread; the callback fires on the main thread.
     */
    fun insertMsg(msg: MsgPushModel?, callback: InsertCallback?) {
        msg ?: return
        val belong = MsgCenterManager.getInstance().config().userProvider.userId
        val groupEntity = MessageGroupEntity.create(msg)
        groupEntity?.belong = belong
        val msgEntity = MessageEntity.create(msg)
        msgEntity?.belong = belong

        // If either conversion yields null, nothing is written and onError is reported at once on
        // the calling thread.
        if (groupEntity == null || msgEntity == null) {
            ConfigProvider.tracker.recordAction(
                "error",
                0,
                "insertMsg : msg attrs error ${msg.messageId}"
            )
            callback?.onError()
            return
        }

        // The empty string only starts the chain; its value is ignored.
        Observable.just("")
            .map {
                val groupResult = mDB.groupDao.insertGroups(Collections.singletonList(groupEntity))
                val msgResult = mDB.msgDao.insertMsgs(Collections.singletonList(msgEntity))
                // Success requires both inserts to return a non-empty result list; a null or empty
                // result from either one leads to onError.
                groupResult?.isNotEmpty() == true && msgResult?.isNotEmpty() == true
            }
            .subscribeOn(mScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        callback?.onSuccess()
                    } else {
                        callback?.onError()
                    }
                },
                {
                    callback?.onError()
                    ConfigProvider.tracker.recordError("MsgCenterManager", it)
                })
    }

    /**
     * Builds one PushRecord per group type for the current user. The Observable is cold, so the
     * queries run only when someone subscribes.
     */
    fun queryMsgGroups(): Observable<ArrayList<PushRecord>> {
        return Observable.just("")
            .map {
                val start = System.currentTimeMillis()
                val belong = MsgCenterManager.getInstance().config().userProvider.userId
                val records = ArrayList<PushRecord>()
                val groups = mDB.groupDao.queryGroupsByBelong(belong)
                val messages = mDB.msgDao.queryByBelong(belong)

                val tempMap = HashMap<String, PushRecord>()
                // Messages with a null groupType are skipped. The first message seen for a type
                // becomes that record's message, so the DAO's row order decides which one is
                // shown.
                messages?.forEach {
                    it?.groupType?.let { groupType ->
                        val record = if (tempMap[groupType] != null) tempMap[groupType]!! else PushRecord().apply {
                            tempMap[groupType] = this
                        }
                        if (record.message == null) {
                            record.message = it
                        }

                        // Each unread message adds one to status. For example, messages A(type x,
                        // unread 1), B(x, 0) and C(y, 1) give record x with message A and one
                        // added, and record y with message C and one added.
                        if (it.unread == 1) {
                            record.status = record.status + 1
                        }
                    }
                }

                // Groups that have no message get no record, and a record whose type has no group
                // keeps its group unchanged.
                groups?.forEach {
                    tempMap[it.groupType]?.group = it
                }

                // The result order follows HashMap iteration, not time or type.
                tempMap.values.forEach { record ->
                    record.message?.let {
                        records.add(record)
                    }
                }

                ConfigProvider.tracker.recordAction("queryAllMsgGroup", System.currentTimeMillis() - start, null)
                // The count uses the raw list size, so it includes null rows.
                ConfigProvider.tracker.recordAction("allMsgCount", messages?.size?.toLong() ?: 0, null)
                records
            }
            .subscribeOn(mScheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun queryMsgByType(type: String): Observable<ArrayList<MessageEntity>> {
        return Observable.just("")
            .map {
                val start = System.currentTimeMillis()
                val belong = MsgCenterManager.getInstance().config().userProvider.userId
                val msgs = ArrayList<MessageEntity>()
                val queryList = mDB.msgDao.queryByGroupType(type, belong)
                // Null rows are dropped from the result, but the tracked m: count still includes
                // them.
                queryList?.forEach {
                    it?.let { entity -> msgs.add(entity) }
                }

                ConfigProvider.tracker
                    .recordAction("queryMsgByType", System.currentTimeMillis() - start, "m:${queryList?.size ?: 0}")

                msgs
            }
            .subscribeOn(mScheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun queryFirstByGroupType(groupType: String): Observable<MessageGroupEntity?> {
        return Observable.just("")
            .map {
                val belong = MsgCenterManager.getInstance().config().userProvider.userId
                val queryList = mDB.groupDao.queryGroupByBelongAndType(belong, groupType)
                // When no group matches, this is null, and RxJava 2's map turns the null into a
                // NullPointerException delivered to onError instead of a value.
                queryList?.getOrNull(0)
            }
            .subscribeOn(mScheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Marks the given messages as read; groupType is not used.
    fun deleteMsg(ids: List<String>, groupType: String) {
        // Fire-and-forget: the update result is ignored and only failures reach the tracker.
        Observable.just("")
            .map {
                mDB.msgDao.updateUnread(0, ids)
            }
            .subscribeOn(mScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                }, {
                    ConfigProvider.tracker.recordError("MsgCenterManager", it)
                }
            )
    }

    // Removes the current user's groups and expired messages, then publishes the unread count.
    fun logDbStats() {
        Observable.just("")
            .map {
                val start = System.currentTimeMillis()
                val manager = MsgCenterManager.getInstance()
                val config = manager.config()
                val belong = config.userProvider.userId
                val timeThreshold = config.timeoutProvider.timeout
                // This is the cutoff passed to deleteExpired, clamped at zero. For example, a
                // current time of 1000 with a timeout of 300 gives 700, while a timeout of 1200
                // gives 0.
                val maxValue = max(0L, DateUtils2.currentTimeInUnit() - timeThreshold)
                // Without a user id, nothing is deleted and the published count is 0.
                if (!TextUtils.isEmpty(belong)) {
                    val deleteGroupsSize = mDB.groupDao.deleteGroupsByBelong(belong)
                    val deleteMsgsSize = mDB.msgDao.deleteExpired(belong, maxValue)
                    // Unread means unread == 1, and the count is the number of ids returned.
                    val unreadCount = mDB.msgDao.queryUnreadIds(1, belong)?.size ?: 0
                    ConfigProvider.tracker.recordAction(
                        "executeBaseSql",
                        System.currentTimeMillis() - start,
                        "dg:$deleteGroupsSize dm:$deleteMsgsSize ur:$unreadCount"
                    )
                    unreadCount
                } else 0
            }
            .subscribeOn(mScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread, with either the unread count or 0.
                MsgCenterManager.getInstance().setCount(it)
            }, {
                ConfigProvider.tracker.recordError("MsgCenterManager", it)
            })

    }

    companion object {
        @JvmStatic
        fun getInstance(): MsgDbHelper {
            return lazyInstance.value
        }

        /**
         * SYNCHRONIZED mode makes concurrent first calls share a single instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MsgDbHelper()
        }
    }
}
