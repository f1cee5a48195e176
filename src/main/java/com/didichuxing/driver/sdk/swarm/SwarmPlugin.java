/*
 * Implements PluginService with no members, and the constructor ignores its LifecycleHost.
 */
package com.didichuxing.driver.sdk.swarm;

import services.PluginService;

import com.didichuxing.driver.sdk.LifecycleHost;

final class SwarmPlugin implements PluginService {

    public SwarmPlugin(LifecycleHost client) {

    }
}
