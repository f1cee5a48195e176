/*
 * Server plugins a session attaches to, with the plugin's name on the server and the key under
 * which its events carry their kind ("sip": "event").
 */
package com.didichuxing.mlcp.drtc.enums;

public enum DrtcSupportedPlugins {
    SATURN_AUDIO_VOIP("janus.plugin.sip", "sip");

    private final String pluginName;
    private final String eventTag;

    DrtcSupportedPlugins(String pluginName, String eventTag) {
        this.pluginName = pluginName;
        this.eventTag = eventTag;
    }

    @Override
    public String toString() {
        return pluginName;
    }

    public static String pluginEventTag(DrtcSupportedPlugins plugin) {
        return plugin.eventTag;
    }

    /** The plugin of this server name; null for a plugin the SDK does not know. */
    public static DrtcSupportedPlugins fromString(String name) {
        for (DrtcSupportedPlugins plugin : values()) {
            if (plugin.pluginName.equals(name)) {
                return plugin;
            }
        }
        return null;
    }
}
