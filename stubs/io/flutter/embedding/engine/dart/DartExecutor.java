// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor (Flutter embedding, not on
// Maven Central). No Dart VM runs here: the executor is the engine's in-process messenger. Handlers
// the platform registers receive what Dart sends (handleMessageFromDart, the engine's entry point);
// what the platform sends to Dart gets the reply the engine gives when no Dart listener answers.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private DartEntrypoint entrypoint;
    private List<String> entrypointArgs;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        executeDartEntrypoint(dartEntrypoint, null);
    }

    /** Records the entrypoint and its arguments; no Dart code runs here. */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
        entrypoint = dartEntrypoint;
        entrypointArgs = dartEntrypointArgs;
    }


    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (callback != null) {
            callback.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Delivers a message Dart sent on channel to the handler registered for it. */
    public void handleMessageFromDart(String channel, ByteBuffer message, final BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            // Encoded buffers end at their length, as the engine takes them; the receiver reads from the start.
            handler.onMessage(readable(message), buffer -> reply.reply(readable(buffer)));
        }
    }

    private static ByteBuffer readable(ByteBuffer buffer) {
        if (buffer != null && buffer.position() != 0) {
            buffer.flip();
        }
        return buffer;
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
