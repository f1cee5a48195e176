/*
 * Open base class that implements every CallingServiceListener callback, so a subclass overrides
 * only the events it cares about. Some methods have empty bodies and do nothing. The rest call
 * super, so their behaviour is whatever the interface's default defines.
 */
package com.didichuxing.comp.telecom.core.voip

import com.didichuxing.mlcp.drtc.interfaces.CallingServiceListener

import java.math.BigInteger

/**
 * CallingServiceListener 的默认实现。
 */
open class DefaultCallingServiceListener : CallingServiceListener {
    /**
     * Empty: connection results are ignored whether success is true or false, unless a subclass
     * overrides this.
     */
    override fun onConnectEstablish(success: Boolean, code: Int) {}

    override fun onDisconnectedByError() {}

    override fun onJoinFailed(message: String?) {}

    override fun onCameraNoPermission() {}

    override fun onLocalRenderFirstFrame() {
        super.onLocalRenderFirstFrame()
    }

    override fun onNetworkQuality(level: Int) {
        super.onNetworkQuality(level)
    }

    override fun onNewRemoteFeed(uid: String?) {}

    override fun onNewRemoteFeedWithCount(
        uid: String?,
        pid: BigInteger,
        feedCount: Int
    ) {
        // Delegates to the interface default with all three arguments unchanged.
        super.onNewRemoteFeedWithCount(uid, pid, feedCount)
    }

    override fun onNewRemoteFeedWithCount(uid: String?, feedCount: Int) {
        super.onNewRemoteFeedWithCount(uid, feedCount)
    }

    override fun onReconnected() {
        super.onReconnected()
    }

    override fun onReconnecting(reason: Int) {
        super.onReconnecting(reason)
    }

    override fun onRemoteFeedLeave(uid: String?) {}

    override fun onRemoteFeedLeaveWithCount(uid: String?, feedCount: Int) {
        super.onRemoteFeedLeaveWithCount(uid, feedCount)
    }

    override fun onRemoteRenderFirstFrame() {
        super.onRemoteRenderFirstFrame()
    }

    override fun onSelectAudioDeviceChanged(audioDevice: Int) {
        super.onSelectAudioDeviceChanged(audioDevice)
    }

    /**
     * Empty, so a subclass that must react to session teardown has to override this.
     */
    override fun onSessionDestroy() {}

}
