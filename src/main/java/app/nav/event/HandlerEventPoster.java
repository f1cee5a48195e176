/*
 * Runs posted runnables and sent messages on one Android Handler, which is bound either to the
 * main looper or to a private background HandlerThread chosen at construction. The given callback
 * handles the messages passed to sendMessage.
 */
package app.nav.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.fenrano.navigation.core.IEventPoster;

public class HandlerEventPoster implements IEventPoster {
    private HandlerThread thread;
    private final Handler handler;

    public HandlerEventPoster(boolean onMain, Handler.Callback callback) {
        // The thread is started before getLooper is called, because getLooper returns null for a
        // thread that is not yet alive.
        if (!onMain) {
            thread = new HandlerThread("");
            thread.start();
        }
        Looper target = onMain ? Looper.getMainLooper() : thread.getLooper();
        handler = new Handler(target, callback);
    }

    @Override
    public void destroy() {
        // A null token removes every pending runnable and message on this handler.
        handler.removeCallbacksAndMessages(null);
        if (thread != null) {
            thread.quit();
        }
    }

    @Override
    public void post(final Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void postDelay(final Runnable runnable, final long delay) {
        handler.postDelayed(runnable, delay);
    }

    @Override
    public void sendMessage(final Message message) {
        handler.sendMessage(message);
    }
}
