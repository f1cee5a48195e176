// Stand-in for Glide's com.bumptech.glide.Glide (Glide is not served here). It loads images for
// real: resource ids, drawables, bitmaps, byte arrays, files, content/file/resource Uris on the
// calling thread, and http(s) addresses on a background thread with the result posted to the main
// thread. It keeps no memory or disk cache; transformations run on the decoded bitmap.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    private static volatile Glide glide;

    private final Context context;
    /**
     * Every get or getDirty call allocates a fresh, cleared bitmap, and put keeps nothing, so no
     * bitmap is ever reused; Glide's pool hands back bitmaps that were put into it.
     */
    private final BitmapPool bitmapPool = new BitmapPool() {
        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public Bitmap getDirty(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void put(Bitmap bitmap) {
        }

        @Override
        public void clearMemory() {
        }

        @Override
        public void trimMemory(int level) {
        }
    };
    final ExecutorService sourceExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    Context app = context.getApplicationContext();
                    glide = new Glide(app != null ? app : context);
                }
            }
        }
        return glide;
    }

    public Context getContext() {
        return context;
    }

    public BitmapPool getBitmapPool() {
        return bitmapPool;
    }

    public void trimMemory(int level) {
        bitmapPool.trimMemory(level);
    }

    public void clearMemory() {
        bitmapPool.clearMemory();
    }

    public static RequestManager with(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a null Context");
        }
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper
                && ((ContextWrapper) c).getBaseContext() != null
                && ((ContextWrapper) c).getBaseContext() != c) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            return with((Activity) c);
        }
        // Each call makes a new RequestManager that follows no lifecycle, so loads are neither
        // paused nor cleared when the activity stops; Glide keeps one manager per activity or
        // fragment.
        return new RequestManager(get(context), context);
    }

    public static RequestManager with(Activity activity) {
        if (activity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
        return new RequestManager(get(activity), activity);
    }

    public static RequestManager with(Fragment fragment) {
        if (fragment.getContext() == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is"
                    + " attached or after it is destroyed");
        }
        return with(fragment.getContext());
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
