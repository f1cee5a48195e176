/*
 * Adapts a BasicMessageChannel reply for the exitScene message into a call to
 * SceneChannel.onExitSceneReply, carrying along the caller's callback, which may be null.
 */
package flutter.channel;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ExitSceneReply implements BasicMessageChannel.Reply {
    private final SceneChannel.ResultCallback2 callback;

    public ExitSceneReply(SceneChannel.ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public final void reply(Object message) {
        SceneChannel.onExitSceneReply(callback, message);
    }
}
