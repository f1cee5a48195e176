/*
 * Listener told when the Dart side disposes a callback: it gets the entry that is being disposed
 * (the flutter package's counterpart of apollo.bridge.DisposeListener).
 */
package flutter;

public interface BottomBarView {
    void onDispose(CallbackEntry entry);
}
