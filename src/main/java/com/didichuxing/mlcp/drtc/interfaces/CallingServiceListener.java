/*
 * Events of one DRTC call, sent to every listener added to the CallingService: connection
 * established, failed, lost and regained, remote feeds joining and leaving, first frames, network
 * quality, audio device changes and the session's end. The optional events default to doing
 * nothing.
 */
package com.didichuxing.mlcp.drtc.interfaces;

import java.math.BigInteger;

import calling.CallbackItem;

public interface CallingServiceListener extends CallbackItem {
    void onCameraNoPermission();

    void onConnectEstablish(boolean isPublisher, int connectedFeeds);

    void onDisconnectedByError();

    void onJoinFailed(String status);

    void onSessionDestroy();

    default void onLocalRenderFirstFrame() {
    }

    default void onNetworkQuality(int status) {
    }

    void onNewRemoteFeed(String streamInfo);

    default void onNewRemoteFeedWithCount(String streamInfo, int feedCount) {
    }

    default void onNewRemoteFeedWithCount(String uid, BigInteger connId, int feedCount) {
    }

    default void onReconnected() {
    }

    default void onReconnecting(int status) {
    }

    void onRemoteFeedLeave(String uid);

    default void onRemoteFeedLeaveWithCount(String uid, int leftCount) {
    }

    default void onRemoteRenderFirstFrame() {
    }

    default void onSelectAudioDeviceChanged(int device) {
    }
}
