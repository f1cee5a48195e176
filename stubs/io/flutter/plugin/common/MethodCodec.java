// Stand-in for Flutter's io.flutter.plugin.common.MethodCodec (Flutter embedding, not on Maven Central).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall methodCall);

    MethodCall decodeMethodCall(ByteBuffer methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

    /** Decodes a reply envelope: returns the result or throws FlutterException for an error. */
    Object decodeEnvelope(ByteBuffer envelope);
}
