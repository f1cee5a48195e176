/*
 * The running SDK's connection settings, one set for the process: the signalling server address
 * and its sub-protocol, the relay (TURN/STUN) server and its credentials, the app and call ids, and
 * the name of the field that carries a signalling message's type ("janus").
 */
package com.didichuxing.mlcp.drtc.consts;

public final class SDKConsts {
    private static final Config CONFIG = new Config();

    private SDKConsts() {
    }

    public static Config SDK_Config() {
        return CONFIG;
    }

    public static final class Config {
        /** Field of every signalling message that names its type. */
        public final String d = "janus";
        public String protocol = "janus-protocol";
        public String serverAddress;
        public String relayServer;
        public String relayUsername;
        public String relayPassword;
        public String appId;
        public String callId;

        public String getSessionPrefix() {
            return appId;
        }

        public String getSessionSuffix() {
            return callId;
        }
    }
}
