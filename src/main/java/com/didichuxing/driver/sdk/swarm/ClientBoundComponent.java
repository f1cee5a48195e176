/*
 * Implements ClientBoundService by keeping the LifecycleHost given at construction in a private
 * final field.
 */
package com.didichuxing.driver.sdk.swarm;

import com.didichuxing.driver.sdk.LifecycleHost;

import services.ClientBoundService;

final class ClientBoundComponent implements ClientBoundService {

    private final LifecycleHost client;

    public ClientBoundComponent(LifecycleHost client) {
        this.client = client;
    }
}
