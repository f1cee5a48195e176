/*
 * Lets a business attach or detach its config-load listener and chat-page right-icon callback, and
 * add plugin ids, on the engine's per-business config. Each register method fetches the config
 * through getCurrentBusinessConfig, changes one field and hands the config back to
 * IMEngine.registerBusinessConfig under the same bId. Each unregister method looks the config up
 * with getBusinessConfig, which may return null, and only clears the field in place. Every call
 * gets its engine from the context in IMContextInfoHelper.
 */
package com.didi.beatles.im.access.outAbility

import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.IMEngine
import com.didi.beatles.im.access.utils.ConfigLoadListener
import com.didi.beatles.im.access.utils.IMBusinessConfig

object IMBusinessConfigAbility {

    fun registerConfigLoadListener(
        bId: Int,
        conf: ConfigLoadListener
    ) {
        val engine =
            IMEngine.getInstance(IMContextInfoHelper.getContext())
        // The result is used without a null check, unlike the getBusinessConfig lookups in the
        // unregister methods.
        val businessConfig = engine.getCurrentBusinessConfig(bId)
        businessConfig.configListener = conf
        // The changed config is registered again under bId so the engine holds the new listener.
        IMEngine.registerBusinessConfig(
            IMContextInfoHelper.getContext(),
            bId,
            businessConfig
        )

    }

    fun unRegisterConfigLoadListener(bId: Int) {
        val engine =
            IMEngine.getInstance(IMContextInfoHelper.getContext())
        // Nullable lookup: if no config exists for bId, nothing is cleared and no error is raised.
        val businessConfig = engine.getBusinessConfig(bId)
        businessConfig?.run {
            configListener = null
        }
    }




    fun registerPluginId(bId: Int, plugId: Int) {
        val engine =
            IMEngine.getInstance(IMContextInfoHelper.getContext())
        val businessConfig = engine.getCurrentBusinessConfig(bId)
        // Ids added here fill the pluginList that IMDaoOutAbility.checkPluginId tests before
        // writing plugin data.
        businessConfig.registerPlugin(plugId)
        IMEngine.registerBusinessConfig(
            IMContextInfoHelper.getContext(),
            bId,
            businessConfig
        )
    }




    fun registerConfigIMChatPageRightIconCallBack(
        bId: Int,
        conf: ConfigLoadListener.IMConfigIMChatPageRightIconCallBack
    ) {
        val engine =
            IMEngine.getInstance(IMContextInfoHelper.getContext())
        val businessConfig = engine.getCurrentBusinessConfig(bId)
        businessConfig.configShowIcon = conf
        IMEngine.registerBusinessConfig(
            IMContextInfoHelper.getContext(),
            bId,
            businessConfig
        )
    }

    fun unRegisterConfigIMChatPageRightIconCallBack(bId: Int) {
        val engine =
            IMEngine.getInstance(IMContextInfoHelper.getContext())
        val businessConfig = engine.getBusinessConfig(bId)
        // Only the field is nulled; unlike registration, the config is not registered with the
        // engine again.
        businessConfig?.run {
            configShowIcon = null
        }
    }




}
