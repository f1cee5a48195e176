/*
 * Events of one DRTC call, sent to every listener added to the CallingService: connection
 * established, failed, lost and regained, remote feeds joining and leaving, first frames, network
 * quality, audio device changes and the session's end.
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

    void onLocalRenderFirstFrame();

    void onNetworkQuality(int status);

    void onNewRemoteFeed(String streamInfo);

    void onNewRemoteFeedWithCount(String streamInfo, int feedCount);

    void onNewRemoteFeedWithCount(String uid, BigInteger connId, int feedCount);

    void onReconnected();

    void onReconnecting(int status);

    void onRemoteFeedLeave(String uid);

    void onRemoteFeedLeaveWithCount(String uid, int leftCount);

    void onRemoteRenderFirstFrame();

    void onSelectAudioDeviceChanged(int device);
}
