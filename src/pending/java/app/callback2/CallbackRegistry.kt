/*
 * Shares one dispatcher: registering hands the callback to notifyMessageArrive, and unregistering
 * hands it to notifySessionMessageArrive.
 */
package app.callback2

/**
 * 回调注册表
 */
object CallbackRegistry {

    /**
     * Single instance shared by all callers of this object.
     */
    private val payCallbacks = ImBridgeCallbackDispatcher()

    /**
     * 注册回调
     */
    fun registerCallback(callback: ImBridgeCallbackDispatcher.Callback<Void>) {
        payCallbacks.notifyMessageArrive(callback)
    }

    /**
     * 注销回调
     */
    fun unregisterCallback(callback: ImBridgeCallbackDispatcher.Callback<Void>) {
        payCallbacks.notifySessionMessageArrive(callback)
    }

}
