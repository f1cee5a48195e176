/*
 * Implements FeatureService with no members, and the constructor ignores its LifecycleHost.
 */
package com.didichuxing.driver.sdk.swarm;

import services.FeatureService;

import com.didichuxing.driver.sdk.LifecycleHost;

final class SwarmFeature implements FeatureService {
    public SwarmFeature(LifecycleHost client) {
    }
}
