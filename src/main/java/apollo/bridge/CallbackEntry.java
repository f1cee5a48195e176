/*
 * Pairs a callback name with the listener notified when it is disposed.
 */
package apollo.bridge;

public class CallbackEntry {
    public String callbackName;
    public DisposeListener listener;

    public CallbackEntry(String s, DisposeListener lis) {
        this.callbackName = s;
        this.listener = lis;
    }
}
