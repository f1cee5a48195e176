/*
 * Stand-in for the maker's UI-thread handler (renamed package threading, absent): the main-thread
 * handler of HandlerHolder.
 */
package threading;

import android.os.Handler;

public final class UiHandler {
    private UiHandler() {
    }

    public static Handler getHandler() {
        return HandlerHolder.getMainHandler();
    }
}
