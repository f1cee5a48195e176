/*
 * Passes each of the three event callbacks unchanged to the same-named method on
 * a_2.b("ONENetworking"), which is looked up again on every call.
 */
package com.didichuxing.driver.sdk;

import java.util.Map;

public class NetworkLogger implements didinet.f_2 {

    @Override
    public void a(String event, Map<String, Object> data) {
        com.didiglobal.lambo.a_2.b("ONENetworking").a(event, data);
    }

    @Override
    public void d(String event, Map<String, Object> data) {
        com.didiglobal.lambo.a_2.b("ONENetworking").d(event, data);
    }

    @Override
    public void h(String event, Map<String, Object> data) {
        com.didiglobal.lambo.a_2.b("ONENetworking").h(event, data);
    }

}
