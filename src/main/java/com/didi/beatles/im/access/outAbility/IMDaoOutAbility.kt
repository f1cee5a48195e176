/*
 * Gives outside code access to stored IM messages and their plugin data through the messageModel
 * of IMManager. Reads go straight to queryMessageList. Writes are started in GlobalScope on the
 * main dispatcher, and a single plugin write first checks that its pluginId is in the business
 * config's pluginList. When messageModel is null, a call only logs, and the callback is never
 * invoked. The list variant runs its inserts inside withContext on the IO dispatcher and reports
 * one overall result through callBack.
 */
package com.didi.beatles.im.access.outAbility

import callbacks2.ResultCallback2
import com.didi.beatles.im.IMAppContextHolder
import com.didi.beatles.im.access.IMEngine
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.plugin.IMPluginDBSearchCallBack
import com.didi.beatles.im.utils.IMLogger
import pluginmodel.PluginOutData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object IMDaoOutAbility {

    fun getIMMessageList(
        sId: Long,
        mId: Long,
        type: IMPluginDBSearchCallBack.SEARCHMODE,
        callBack: IMPluginDBSearchCallBack
    ) {
        // If messageModel is null the query is skipped, only a debug line is logged, and callBack
        // never hears back.
        IMManager.getInstance().messageModel?.queryMessageList(sId, mId, -1, type, callBack)
            ?: IMLogger.d("[getIMMessageList] messageModule null")
    }


    /**
     * Takes the nullable fields of PluginOutData. Any null argument logs a warning and returns
     * without calling callBack.
     */
    internal fun insertOrReplacePlugin (
        sId: Long?,
        mId: Long?,
        plugin: String?,
        callBack: ResultCallback2
    ) {
        if(sId==null || mId == null || plugin == null){
            IMLogger.w("[insertOrReplacePlugin] parameter is invalid sid=$sId,mid=$mId,plugin=$plugin")
            return
        }
        IMManager.getInstance().messageModel?.insertOrReplacePlugin(sId,mId,plugin,callBack) ?:
        IMLogger.w("[insertOrReplacePlugin] messageModule null")
    }

    fun insertOrReplacePlugin(
        sid: Long,
        mid: Long,
        businessId: Int,
        pluginId: Int,
        plugin: String,
        callBack: ResultCallback2
    ) {
        // A rejected id is answered at once on the caller's thread, before any coroutine starts.
        if(!checkPluginId(businessId,pluginId)){
            callBack.error("PluginId is not register")
            return
        }
        // A GlobalScope coroutine is not bound to any lifecycle, so the write goes ahead even if
        // the caller is gone.
        GlobalScope.launch(Dispatchers.Main) {
            insertOrReplacePlugin(sid,mid,plugin,callBack)
        }
    }

    fun insertOrReplacePluginList (
        list : List<PluginOutData>,
        callBack: ResultCallback2
    ) {
        for (item in list){
            if(!checkPluginId(item.businessId,item.pluginId)){
                callBack.error("PluginId is not register")
                return
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            val error = insertOrReplacePluginList(list)
            if(error==null){
                callBack.success()
            }else{
                callBack.error(error)
            }
        }
    }


    /**
     * No plugin id check is made here; the update goes straight to the messageModel.
     */
    fun updateDataByPluginId (
        sid: Long,
        mid: Long,
        pluginId: Int,
        data: String,
        callBack: ResultCallback2
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            IMManager.getInstance().messageModel?.updateDataByPluginId(sid,mid,pluginId,data,callBack) ?:
            IMLogger.w("[insertOrReplaceByPluginId] messageModule null")
        }
    }



    /**
     * Returns false for a null id or an id missing from pluginList. For example, pluginId 5
     * against a pluginList holding only 3 logs a warning and returns false.
     */
    private fun checkPluginId(businessId: Int?,pluginId: Int?):Boolean{
        if(pluginId == null || businessId == null){
            IMLogger.w("IMDaoOutAbility [checkPluginId] parameter is invalid pluginId=$pluginId,businessId=$businessId")
            return false
        }
        val engine = IMEngine.getInstance(IMAppContextHolder.getContext())
                val businessConfig = engine.getCurrentBusinessConfig(businessId)
        if(!businessConfig.pluginList.contains(pluginId)){
            IMLogger.w("IMDaoOutAbility pluginId is not register")
            return false
        }
        return true
    }

    // 返回插入失败的 mid 拼接串，没有失败时为 null
    private suspend fun insertOrReplacePluginList(list:List<PluginOutData>):String?{
        return withContext(Dispatchers.IO){
            var errorMsg :String?= null
            for (pluginOut in list){
                // Each item goes through the internal overload, so an item with a null sId, mId or
                // plugin is skipped with a warning and adds nothing to errorMsg.
                insertOrReplacePlugin(pluginOut.sId,pluginOut.mId,pluginOut.plugin,object :ResultCallback2 {
                    override fun success() {

                    }

                    override fun error(msg: String?) {
                        IMLogger.w("insertOrReplacePlugin fail mid=${pluginOut.mId}")
                        // The mids of failed items are joined with commas.
                        errorMsg = errorMsg?.let { "$it,${pluginOut.mId}" } ?: "${pluginOut.mId}"
                    }
                })
            }
      errorMsg
        }

    }
}
