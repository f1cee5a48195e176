/*
 * Drives SceneChannel with a DartExecutor subclass that records each outgoing channel and checks
 * each message body before passing it on. An empty SceneChangeEntity is expected to arrive as an
 * empty map under "sceneChangeEntity". There should be one send per call, in the order of the
 * calls. Each of the two calls given a callback should hear back once with a null answer, and the
 * call with a null callback should still send without failing.
 */
package flutter.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Test;
import scene.SceneChangeEntity;

/**
 * Entering and leaving a scene tells Dart on the BomberUniFlutter channels, with the scene under
 * "sceneChangeEntity"; the caller hears back once Dart has answered.
 */
public class SceneChannelTest {

    @Test
    public void enterAndExitReachDartAndCallBackOnItsReply() {
        List<String> sent = new ArrayList<>();
        DartExecutor dart = new DartExecutor() {
            @Override
            public void send(String channel, ByteBuffer message, BinaryReply callback) {
                Map<?, ?> body = (Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) message.rewind());
                assertEquals(Collections.emptyMap(), body.get("sceneChangeEntity"));
                sent.add(channel);
                // Passing the message on to the real send is what runs the reply path that ends in
                // the caller's callback.
                super.send(channel, message, callback);
            }
        };
        SceneChannel channel = new SceneChannel(dart);
        List<Object> answers = new ArrayList<>();

        channel.enterScene(new SceneChangeEntity(), answers::add);
        channel.exitScene(new SceneChangeEntity(), answers::add);
        channel.exitScene(new SceneChangeEntity(), null);

        assertEquals(List.of("com.didi.flutter.uni_api.BomberUniFlutter.enterScene",
                "com.didi.flutter.uni_api.BomberUniFlutter.exitScene",
                "com.didi.flutter.uni_api.BomberUniFlutter.exitScene"), sent);
        assertEquals(2, answers.size());
        // Both answers are null, and there are two of them: the call made with a null callback
        // added none.
        assertTrue(answers.stream().allMatch(a -> a == null));
    }
}
