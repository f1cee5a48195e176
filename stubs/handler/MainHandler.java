/*
 * Stand-in for the maker's main-thread handler accessor (renamed package handler): the
 * main-thread handler of threading.HandlerHolder.
 */
package handler;

import android.os.Handler;

public final class MainHandler {
    private MainHandler() {
    }

    public static Handler get() {
        return threading.HandlerHolder.getMainHandler();
    }
}
