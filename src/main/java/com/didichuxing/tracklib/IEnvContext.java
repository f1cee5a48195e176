/*
 * What the host app tells the track library about its environment: the gateway (KOP) address and
 * the headers and extra parameters every gateway call carries. GatewayConfig copies them in.
 */
package com.didichuxing.tracklib;

import java.util.Map;

public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();

    Map<String, String> getKopExtraParams();
}
