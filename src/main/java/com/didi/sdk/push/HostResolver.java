/*
 * Picks the host and port for a push connection. A host/port pair read from ef.a_2.e(context)
 * overrides everything when its host is non-empty and its port is positive. Otherwise the host
 * name is resolved through the resolver, its addresses are turned into strings, and the selector
 * picks one. The port then comes from PushSelector, falling back to the constructor value when
 * that is not positive.
 */
package com.didi.sdk.push;

import android.content.Context;
import android.text.TextUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HostResolver {
    private Context context;
    private String host;
    private int port;
    private PixView resolver;
    private StringListJoiner selector;
    private List<InetAddress> addresses = new ArrayList<>();

    public HostResolver(Context context, String host, int port, PixView resolver, StringListJoiner selector) {
        this.context = context;
        this.host = host;
        this.port = port;
        this.resolver = resolver;
        this.selector = selector;
    }

    private void refreshAddresses() {
        try {
            // The list is cleared first, so a failed lookup leaves it empty rather than reusing
            // old addresses. A thrown lookup, or a null result that makes addAll throw, is
            // swallowed.
            addresses.clear();
            List<InetAddress> list = resolver.lookup(host);
            this.addresses.addAll(list);
        } catch (Throwable t) {

        }
    }

    private List<String> resolveHosts() {
        List<String> hosts;
        refreshAddresses();
        if (!addresses.isEmpty()) {
            hosts = new ArrayList<>();
            for (InetAddress address : addresses) {
                hosts.add(address.getHostAddress());
            }
        } else {
            // Falling back to the raw host keeps the list non-empty, which the selectors rely on.
            hosts = Collections.singletonList(host);
        }

        return hosts;
    }

    public String getHost() {
        return host;
    }

    String chooseHost() {
        String localAccessHost = ef.a_2.e(context).c();
        int localAccessPort = ef.a_2.e(context).d();
        if (!TextUtils.isEmpty(localAccessHost) && localAccessPort > 0) {
            return localAccessHost;
        }
        List<String> hosts = resolveHosts();
        return selector.join(hosts);
    }

    int choosePort() {
        String localAccessHost = ef.a_2.e(context).c();
        int localAccessPort = ef.a_2.e(context).d();
        if (!TextUtils.isEmpty(localAccessHost) && localAccessPort > 0) {
            return localAccessPort;
        }
        int rPort = PushSelector.getInstance().getPort();
        return rPort <= 0 ? this.port : rPort;
    }
}
