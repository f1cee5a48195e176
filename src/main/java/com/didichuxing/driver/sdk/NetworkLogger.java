/*
 * Passes each of the three event callbacks unchanged to the matching method (a to event, d to
 * detail, h to metric) on MonitorChannel.get("ONENetworking"), which is looked up again on every
 * call.
 */
package com.didichuxing.driver.sdk;

import java.util.Map;

public class NetworkLogger implements didinet.f_2 {

    @Override
    public void a(String event, Map<String, Object> data) {
        com.didiglobal.lambo.MonitorChannel.get("ONENetworking").event(event, data);
    }

    @Override
    public void d(String event, Map<String, Object> data) {
        com.didiglobal.lambo.MonitorChannel.get("ONENetworking").detail(event, data);
    }

    @Override
    public void h(String event, Map<String, Object> data) {
        com.didiglobal.lambo.MonitorChannel.get("ONENetworking").metric(event, data);
    }

}
