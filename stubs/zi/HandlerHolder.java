/*
 * Stand-in for the maker's handler holder under another renamed package (zi): the main-thread
 * handler and the delay (worker) handler of handler.HandlerHolder.
 */
package zi;

import android.os.Handler;

public final class HandlerHolder {
    private HandlerHolder() {
    }

    public static Handler getMainHandler() {
        return handler.HandlerHolder.getMainHandler();
    }

    public static Handler getDelayHandler() {
        return handler.HandlerHolder.getDelayHandler();
    }
}
