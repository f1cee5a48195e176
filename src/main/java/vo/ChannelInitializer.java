/*
 * Same job as bridge.ChannelInitializer under the name the Omega channels call.
 */
package vo;

public final class ChannelInitializer {
    private ChannelInitializer() {
    }

    public static void init(Object api) {
        bridge.ChannelInitializer.register(api);
    }
}
