/*
 * Implements ClientService by holding the LifecycleHost, which the package can reach through the
 * final client field.
 */
package com.didichuxing.driver.sdk.swarm;

import com.didichuxing.driver.sdk.LifecycleHost;

import services.ClientService;

/**
 * 客户端保持器
 */
final class ClientHolder implements ClientService {

    final LifecycleHost client;

    public ClientHolder(LifecycleHost client) {
        this.client = client;
    }
}
