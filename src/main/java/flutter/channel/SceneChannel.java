/*
 * Sends enter-scene and exit-scene notifications to Flutter over basic message channels and
 * signals completion back to the caller. Each call builds a fresh channel on the stored messenger
 * with the standard codec. It puts the entity's map under the key sceneChangeEntity and attaches a
 * reply adapter that holds the callback. When the other side answers, the adapter routes to the
 * static notify methods.
 */
package flutter.channel;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import scene.SceneChangeEntity;

public class SceneChannel {
    private BinaryMessenger messenger;

    public SceneChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public interface ResultCallback2<T> {
        void onResult(T result);
    }

    public static void onEnterSceneReply(ResultCallback2 callback, Object message) {
        notifyEnterScene(callback, message);
    }

    public static void onExitSceneReply(ResultCallback2 callback, Object message) {
        notifyExitScene(callback, message);
    }

    /**
     * Only completion is signalled: the reply message is discarded and the callback always gets
     * null, and a null callback is skipped, so callers may pass null when they need no result.
     */
    private static void notifyEnterScene(ResultCallback2 callback, Object message) {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    private static void notifyExitScene(ResultCallback2 callback, Object message) {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    public void enterScene(SceneChangeEntity sceneChangeEntity, ResultCallback2<Void> callback) {
        BasicMessageChannel basicMessageChannel = new BasicMessageChannel(this.messenger, "com.didi.flutter.uni_api.BomberUniFlutter.enterScene", new StandardMessageCodec());
        HashMap hashMap = new HashMap();
        hashMap.put("sceneChangeEntity", sceneChangeEntity.toMap());
        basicMessageChannel.send(hashMap, new EnterSceneReply(callback));
    }

    public void exitScene(SceneChangeEntity sceneChangeEntity, ResultCallback2<Void> callback) {
        BasicMessageChannel basicMessageChannel = new BasicMessageChannel(this.messenger, "com.didi.flutter.uni_api.BomberUniFlutter.exitScene", new StandardMessageCodec());
        HashMap hashMap = new HashMap();
        hashMap.put("sceneChangeEntity", sceneChangeEntity.toMap());
        basicMessageChannel.send(hashMap, new ExitSceneReply(callback));
    }
}
