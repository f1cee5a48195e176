/*
 * Keeps one PushRecord per group type and hands them to observers as a sorted list through
 * groupLiveData. loadGroups seeds groupMap from the manager's msgGroups, and the listener
 * registered in init keeps changing the same map as messages are inserted or deleted. Both paths
 * reach observers only through publishGroups, which rebuilds a list from the map each time, newest
 * message first. The listener added at construction is removed again in onCleared.
 */
package com.didiglobal.comp.msgcenter.view.grouplist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didiglobal.comp.msgcenter.MsgCenterManager
import com.didiglobal.comp.msgcenter.config.ConfigProvider
import message.store.MessageEntity
import message.store.MessageGroupEntity
import push.model.PushRecord
import io.reactivex.functions.Consumer

class MsgGroupViewModel : ViewModel() {

    /**
     * Keyed by groupType, so a loaded group and a later inserted message of the same type share
     * one record, and a second load of the same type replaces it.
     */
    private val groupMap = hashMapOf<String, PushRecord>()
    val groupLiveData = MutableLiveData<ArrayList<PushRecord>>()

    /**
     * Uses status as a counter: each insert adds one, and each delete subtracts the number of
     * deleted ids.
     */
    private val listener = object : MsgCenterManager.MsgListener {
        override fun onMsgInserted(msgGroup: MessageGroupEntity,
                                   model: MessageEntity) {
            //消息分组对应的消息更新了
            val group = groupMap[model.groupType]
            if (group != null) {
                group.status = group.status + 1
                group.message = model
                publishGroups()
            } else {
                // The first message of an unseen group type creates a record with status 1.
                // Inserting twice into one new type gives status 1, then 2.
                val newGroup = PushRecord()
                newGroup.group = msgGroup
                newGroup.message = model
                newGroup.status = 1
                groupMap[model.groupType] = newGroup
                publishGroups()
            }
        }

        override fun onMsgsDeleted(ids: List<String>, groupType: String) {
            val group = groupMap[groupType]
            // Deletes for a group type that has no record change nothing and publish nothing.
            if (group != null) {
                group.status = group.status - ids.size
                publishGroups()
            }
        }

    }

    private val comparator: Comparator<PushRecord> = GroupTimeComparator

    init {
        MsgCenterManager.getInstance().addListener(listener)
    }

    private fun publishGroups() {
        // Copies the map values, so observers get a new list object on every publish instead of a
        // view of the map.
        val groupList = ArrayList<PushRecord>(groupMap.values)
        groupList.sortWith(comparator)
        // setValue must run on the main thread. The insert and delete callbacks and the load
        // callback all publish through here.
        groupLiveData.value = groupList
    }

    fun loadGroups() {
        MsgCenterManager.getInstance().msgGroups.subscribe(Consumer { groups ->
            for (group in groups) {
                // The !! throws if a loaded record has no group.
                groupMap[group.group!!.groupType] = group
            }
            publishGroups()
        }, Consumer { t ->
            IgnoreGroupError.accept(t)
            publishGroups()
        })
    }

    override fun onCleared() {
        super.onCleared()
        MsgCenterManager.getInstance().removeListener(listener)
    }

    // Newest message first; groups without a message go last.
    private object GroupTimeComparator : Comparator<PushRecord> {

        /**
         * With send times 200 and 100, the result is -1, so the record at 200 sorts first. Equal
         * times give 0 and keep no set order.
         */
        override fun compare(o1: PushRecord, o2: PushRecord): Int {
            val aTime = o1.message?.sendTime
            val bTime = o2.message?.sendTime
            return if (aTime == null && bTime == null) {
                0
            } else if (aTime == null) {
                1
            } else if (bTime == null) {
                -1
            } else {
                if (aTime > bTime) -1
                else if (aTime < bTime) 1
                else 0
            }
        }

    }

    private object IgnoreGroupError : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            ConfigProvider.tracker.recordError("MsgGroupViewModel", t)
        }

    }

}
