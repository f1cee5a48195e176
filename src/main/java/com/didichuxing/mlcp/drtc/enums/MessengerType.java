/*
 * Transport of the signalling messenger: a websocket, or plain HTTP requests.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum MessengerType {
    websocket,
    http
}
