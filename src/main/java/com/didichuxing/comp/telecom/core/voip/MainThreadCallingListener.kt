/*
 * Wraps a CallingServiceListener so that selected callbacks are posted through
 * CallThreadDispatcher.runOnMain and then delivered, with unchanged arguments, to innerListener.
 * Only connection, disconnect, join failure, network quality, the three-argument feed join,
 * counted feed leave and session destroy are forwarded. Every other callback either runs only the
 * interface default or does nothing, so innerListener never sees it.
 */
package com.didichuxing.comp.telecom.core.voip

import com.didichuxing.comp.telecom.core.CallThreadDispatcher
import com.didichuxing.mlcp.drtc.interfaces.CallingServiceListener

import java.math.BigInteger

/**
 * 将部分回调切换到主线程后再转发给内部监听器。
 */
class MainThreadCallingListener(
    private val innerListener: CallingServiceListener
) : CallingServiceListener {
    override fun onConnectEstablish(success: Boolean, code: Int) {
        // The inner call is handed to runOnMain instead of being made directly, so innerListener
        // runs on the thread that dispatcher targets, not the caller's.
        CallThreadDispatcher.getInstance().runOnMain {
            innerListener.onConnectEstablish(success, code)
        }
    }

    override fun onDisconnectedByError() {
        CallThreadDispatcher.getInstance().runOnMain {
            innerListener.onDisconnectedByError()
        }
    }

    override fun onJoinFailed(message: String?) {
        CallThreadDispatcher.getInstance().runOnMain {
            innerListener.onJoinFailed(message)
        }
    }

    /**
     * Not forwarded: only the interface default runs here.
     */
    override fun onLocalRenderFirstFrame() {
        super.onLocalRenderFirstFrame()
    }

    override fun onNetworkQuality(level: Int) {
        // The interface default runs first on the calling thread; innerListener is notified
        // afterwards through runOnMain.
        super.onNetworkQuality(level)
        CallThreadDispatcher.getInstance().runOnMain {
            innerListener.onNetworkQuality(level)
        }
    }

    /**
     * Empty, so this event is dropped; innerListener learns of new feeds only through the
     * three-argument onNewRemoteFeedWithCount.
     */
    override fun onNewRemoteFeed(uid: String?) {
    }

    override fun onNewRemoteFeedWithCount(
        uid: String?,
        remoteUserId: BigInteger,
        feedCount: Int
    ) {
        super.onNewRemoteFeedWithCount(uid, remoteUserId, feedCount)
        CallThreadDispatcher.getInstance().runOnMain {
            innerListener.onNewRemoteFeedWithCount(uid, remoteUserId, feedCount)
        }
    }

    /**
     * This overload without remoteUserId is not forwarded.
     */
    override fun onNewRemoteFeedWithCount(uid: String?, feedCount: Int) {
        super.onNewRemoteFeedWithCount(uid, feedCount)
    }

    /**
     * Dropped; departures reach innerListener only through onRemoteFeedLeaveWithCount.
     */
    override fun onRemoteFeedLeave(uid: String?) {
    }

    /**
     * Reconnect and reconnecting events stop at the interface default and never reach
     * innerListener.
     */
    override fun onReconnected() {
        super.onReconnected()
    }

    override fun onReconnecting(reason: Int) {
        super.onReconnecting(reason)
    }

    override fun onRemoteFeedLeaveWithCount(uid: String?, feedCount: Int) {
        super.onRemoteFeedLeaveWithCount(uid, feedCount)
        CallThreadDispatcher.getInstance().runOnMain {
            innerListener.onRemoteFeedLeaveWithCount(uid, feedCount)
        }
    }

    override fun onRemoteRenderFirstFrame() {
        super.onRemoteRenderFirstFrame()
    }

    override fun onSelectAudioDeviceChanged(audioDevice: Int) {
        super.onSelectAudioDeviceChanged(audioDevice)
    }

    override fun onSessionDestroy() {
        CallThreadDispatcher.getInstance().runOnMain {
            innerListener.onSessionDestroy()
        }
    }

    /**
     * Empty body, so a camera-permission event is swallowed here.
     */
    override fun onCameraNoPermission() {}

}
