/*
 * Stand-in for the maker's main-thread handler accessor (renamed package mainthread): the
 * main-thread handler of threading.HandlerHolder.
 */
package mainthread;

import android.os.Handler;

public final class MainHandler {
    private MainHandler() {
    }

    public static Handler getHandler() {
        return threading.HandlerHolder.getMainHandler();
    }
}
