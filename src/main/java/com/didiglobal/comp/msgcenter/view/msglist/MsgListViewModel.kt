/*
 * Holds the messages of one group type for a list screen and publishes them sorted newest first
 * through messageLiveData. It also loads that group's details into groupLiveData. loadMessages
 * replaces the message list, and the listener registered at construction appends each inserted
 * message. Both paths reach observers through publishMessages, and the listener is removed in
 * onCleared.
 */
package com.didiglobal.comp.msgcenter.view.msglist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didiglobal.comp.msgcenter.MsgCenterManager
import com.didiglobal.comp.msgcenter.config.ConfigProvider
import message.store.MessageEntity
import message.store.MessageGroupEntity
import io.reactivex.functions.Consumer

class MsgListViewModel : ViewModel() {

    /**
     * loadMessages swaps this list for its result, so inserts appended before that result arrives
     * are no longer held once it lands.
     */
    private var messages: ArrayList<MessageEntity> = arrayListOf()

    // Group type passed to the last loadMessages call.
    private var currentGroupType: String? = null

    val messageLiveData = MutableLiveData<ArrayList<MessageEntity>>()
    val groupLiveData = MutableLiveData<MessageGroupEntity>()

    private val comparator: Comparator<MessageEntity> = MessageTimeComparator

    private val listener = object : MsgCenterManager.MsgListener {
        override fun onMsgInserted(msgGroup: MessageGroupEntity,
                                   model: MessageEntity) {
            // Appends only inserts whose group matches the loaded group type.
            val loadedType = currentGroupType
            if (loadedType != null && msgGroup.groupType != loadedType) {
                return
            }
            messages.add(model)
            publishMessages()
        }

        // Deletes leave the held list and the published list unchanged.
        override fun onMsgsDeleted(ids: List<String>, groupType: String) {

        }
    }

    init {
        MsgCenterManager.getInstance().addListener(listener)
    }

    // Newest message first; messages without a send time go last.
    private object MessageTimeComparator : Comparator<MessageEntity> {

        /**
         * Send times 300 and 500 give 1, so the message at 500 comes first. A null item counts the
         * same as a missing time.
         */
        override fun compare(o1: MessageEntity?, o2: MessageEntity?): Int {
            val aTime = o1?.sendTime
            val bTime = o2?.sendTime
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

    private object IgnoreMessageLoadError : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            ConfigProvider.tracker.recordError("MsgListViewModel", t)
        }

    }

    private object IgnoreGroupLoadError : Consumer<Throwable> {

        override fun accept(t: Throwable) {

        }

    }

    private fun publishMessages() {
        // Sorts a copy, so messages stays in load-then-insert order and observers get a new list
        // each time.
        val messageList = ArrayList<MessageEntity>(messages)
        messageList.sortWith(comparator)
        // setValue must be called on the main thread.
        messageLiveData.value = messageList
    }

    fun loadMessages(type: String?) {
        // A null type is loaded as an empty group type.
        val groupType = type ?: ""
        currentGroupType = groupType
        MsgCenterManager.getInstance().getMsgs(groupType)
            .subscribe(object : Consumer<ArrayList<MessageEntity>> {

                override fun accept(result: ArrayList<MessageEntity>) {
                    // Keeps the result list itself, so later inserts are appended to it directly.
                    messages = result
                    publishMessages()
                }
            }, Consumer { t ->
                IgnoreMessageLoadError.accept(t)
                publishMessages()
            })
    }

    fun loadGroup(groupType: String) {
        MsgCenterManager.getInstance().getMsgDetail(groupType)
            .subscribe(Consumer { group ->
                groupLiveData.postValue(group)
            }, IgnoreGroupLoadError)
    }

    override fun onCleared() {
        super.onCleared()
        MsgCenterManager.getInstance().removeListener(listener)
    }

}
