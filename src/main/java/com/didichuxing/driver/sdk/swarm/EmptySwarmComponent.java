/*
 * Implements SwarmComponent with no members, and the constructor ignores its LifecycleHost.
 */
package com.didichuxing.driver.sdk.swarm;

import com.didichuxing.driver.sdk.LifecycleHost;

import services.SwarmComponent;

final class EmptySwarmComponent implements SwarmComponent {

    public EmptySwarmComponent(LifecycleHost client) {
    }
}
