/*
 * Stand-in for ChannelConfig, the native push connection's tuning settings (absent). The built
 * adapters take it and pass nothing on; its positional fields (read only by PushImplV1Adapter,
 * which stays out) are named a to r in the code with no type or meaning in any file.
 */
package com.didi.sdk.push;

public class ChannelConfig {
}
