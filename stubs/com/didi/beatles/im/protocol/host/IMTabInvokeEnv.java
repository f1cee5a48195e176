/*
 * Stand-in for IMTabInvokeEnv of the maker's IM library (absent): what the host tells a plugin tab
 * it creates, here the plugin's theme (1 is the helper theme, anything else the default).
 */
package com.didi.beatles.im.protocol.host;

public class IMTabInvokeEnv {
    private final int pluginTheme;

    public IMTabInvokeEnv(int pluginTheme) {
        this.pluginTheme = pluginTheme;
    }

    public int getPluginTheme() {
        return pluginTheme;
    }
}
