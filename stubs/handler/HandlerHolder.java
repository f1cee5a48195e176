/*
 * Stand-in for the maker's main-thread handler holder under its other renamed package (handler):
 * the same main-thread handler as threading.HandlerHolder, and its worker handler as the delay
 * handler (the face detector's delayed uploads).
 */
package handler;

import android.os.Handler;

public final class HandlerHolder {
    private HandlerHolder() {
    }

    public static Handler getHandler() {
        return threading.HandlerHolder.getMainHandler();
    }

    public static Handler getMainHandler() {
        return threading.HandlerHolder.getMainHandler();
    }

    public static Handler getDelayHandler() {
        return threading.HandlerHolder.getWorkerHandler();
    }
}
