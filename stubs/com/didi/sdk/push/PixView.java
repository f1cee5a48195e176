/*
 * Stand-in for the push SDK's host-name resolver (renamed to PixView in this code; absent). Written
 * from HostResolver, its one caller: the addresses a host name resolves to.
 */
package com.didi.sdk.push;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface PixView {
    List<InetAddress> lookup(String host) throws UnknownHostException;
}
