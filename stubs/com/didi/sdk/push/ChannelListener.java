/*
 * Stand-in for ChannelListener, the callback type the maker's native push connection (absent)
 * reports to. No file names its methods, and the Push stand-in never connects, so nothing calls
 * back: the type only carries the listener from the channel adapters to Push.
 */
package com.didi.sdk.push;

public interface ChannelListener {
}
