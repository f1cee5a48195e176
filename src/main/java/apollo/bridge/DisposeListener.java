/*
 * Called by CallbackManager with the entry that is being disposed.
 */
package apollo.bridge;

public interface DisposeListener {
    void onDispose(CallbackEntry entry);
}
