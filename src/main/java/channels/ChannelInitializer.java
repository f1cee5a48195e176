/*
 * Same job as bridge.ChannelInitializer under the name the TTS channel registrar calls.
 */
package channels;

public final class ChannelInitializer {
    private ChannelInitializer() {
    }

    public static void initialize(Object api) {
        bridge.ChannelInitializer.register(api);
    }
}
