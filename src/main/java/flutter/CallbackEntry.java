/*
 * Record carrying the callback name that UniCallbackChannel.callbacks maps to an entry; the
 * constructor keeps only the name string.
 */
package flutter;

public class CallbackEntry {
    public String name;

    public CallbackEntry(String callback, BottomBarView bottomBarView) {
        this.name = callback;
    }
}
