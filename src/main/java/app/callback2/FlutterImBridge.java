/*
 * The IM calls native code makes into Flutter: telling the Dart side that unread counts changed,
 * so it reloads them. No Flutter engine binds this bridge to a messenger in this build, so no Dart
 * side hears it: the reply comes at once, empty.
 */
package app.callback2;

public class FlutterImBridge {

    /** The Dart side's answer to one call. */
    public interface Reply<T> {
        void reply(T reply);
    }

    public void notifyUnreadChanged(Reply<Void> callback) {
        if (callback != null) {
            callback.reply(null);
        }
    }
}
