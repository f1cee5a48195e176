/*
 * Holds a fixed set of Poster singletons that schedule Runnables on Android Handlers, and
 * mainPoster() is the only one handed out. Each poster is a HandlerPoster that does work only
 * after a Handler is attached through setHandler. Only MainLooperPoster attaches one, bound to the
 * main looper, in its constructor.
 */
package com.didichuxing.bigdata.dp.locsdk.once;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPosters {
    private static final Poster mainLooperPoster = new MainLooperPoster();
    private static final Poster mainPoster = new MainPoster();
    private static final Poster idlePoster = new IdlePoster();
    private static final Poster workerPoster = new IdlePoster();
    private static final Poster delayedPoster = new DelayedPoster();
    private static final Poster uiPoster = new UiPoster();
    private static final Poster defaultPoster = new DefaultPoster();

    public static Poster mainPoster() {
        return mainLooperPoster;
    }

    private static class DefaultPoster extends HandlerPoster {

    }

    private static class UiPoster extends HandlerPoster {

    }

    private static class DelayedPoster extends HandlerPoster {

    }

    private static class IdlePoster extends HandlerPoster {

    }

    private static class MainPoster extends HandlerPoster {

    }

    private static class MainLooperPoster extends HandlerPoster {
        private MainLooperPoster() {
            setHandler(new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * Base for every poster here: until setHandler supplies a Handler, isReady returns false and
     * postDelayed silently drops each task.
     */
    private static abstract class HandlerPoster implements Poster {
        Handler handler = null;

        @Override
        public void postDelayed(Runnable r, long deep) {
            // Reads the field once into a local, so the null check and the post use the same
            // Handler even if setHandler runs in between.
            Handler current = handler;
            if (current == null || r == null || deep < 0) {
                return;
            }
            current.postDelayed(r, deep);
        }

        void setHandler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public boolean isReady() {
            return handler != null;
        }

    }

    public interface Poster {
        void postDelayed(Runnable r, long deep);
        boolean isReady();
    }
}
