/*
 * Adapts a BasicMessageChannel reply for the enterScene message into a call to
 * SceneChannel.onEnterSceneReply, carrying along the caller's callback, which may be null.
 */
package flutter.channel;

import io.flutter.plugin.common.BasicMessageChannel;

public final class EnterSceneReply implements BasicMessageChannel.Reply {
    private final SceneChannel.ResultCallback2 callback;

    public EnterSceneReply(SceneChannel.ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public final void reply(Object message) {
        SceneChannel.onEnterSceneReply(callback, message);
    }
}
