/*
 * Same job as bridge.ChannelInitializer under the name the app-info channels call: keeps the
 * AppInfoProvider their handlers answer from reachable while the channels are registered.
 */
package channel;

public final class ChannelInitializer {
    private ChannelInitializer() {
    }

    public static void setAppInfoProvider(Object provider) {
        bridge.ChannelInitializer.register(provider);
    }
}
