/*
 * Same job as bridge.ChannelInitializer under the name the touch-dispatch channel calls.
 */
package flutterbridge;

public final class ChannelInitializer {
    private ChannelInitializer() {
    }

    public static void attach(Object api) {
        bridge.ChannelInitializer.register(api);
    }
}
