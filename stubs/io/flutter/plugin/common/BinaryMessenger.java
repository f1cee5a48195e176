// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (Flutter embedding, not on Maven Central).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Lacks Flutter's TaskQueue overloads and makeBackgroundTaskQueue.
 */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
