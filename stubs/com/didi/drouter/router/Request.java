/*
 * Stand-in for DRouter's navigation request (com.didi.drouter.router.Request; its obfuscated
 * subclass i is what UrlRouter builds). Holds the uri and the extras, and start() looks the uri up
 * in the route table (com.didi.drouter.loader.host.RouterLoader), runs the route's interceptors,
 * then starts the activity or calls the handler, and reports a Result to the callback.
 */
package com.didi.drouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.didi.drouter.store.RouterStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Request {
    private static final String TAG = "DRouter";
    public static final String REQUEST_CODE = "DRouter_start_activity_request_code";
    /** An extra holding a ready Intent: the request starts it as it is, without a route lookup. */
    public static final String START_ACTIVITY_VIA_INTENT = "DRouter_start_activity_via_intent";
    /** The request code of an activity started for an ActivityCallback without one of its own. */
    private static final int CALLBACK_REQUEST_CODE = 0x4452;

    public final Bundle b = new Bundle();
    /** Additional values passed along with the request as objects (not copied into an intent). */
    public final java.util.Map<String, Object> c = new java.util.HashMap<>();
    private final Uri uri;
    private Context context;
    private Object callback;
    private j result;
    private final InterceptorCallback interceptor = new InterceptorCallback(this);
    private List<com.didi.drouter.store.c_2> routes;
    private int nextInterceptor;

    protected Request(Uri uri) {
        this.uri = uri == null ? Uri.EMPTY : uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri y() {
        return uri;
    }

    public Context getContext() {
        return context;
    }

    public Context v() {
        return context;
    }

    public Bundle getExtra() {
        return b;
    }

    public Bundle d() {
        return b;
    }

    public InterceptorCallback getInterceptor() {
        return interceptor;
    }

    public InterceptorCallback w() {
        return interceptor;
    }

    // ---- extras: read

    public String getString(String key) {
        return b.getString(key);
    }

    public String j(String key) {
        return b.getString(key);
    }

    public int getInt(String key) {
        return b.getInt(key);
    }

    public int e(String key) {
        return b.getInt(key);
    }

    public boolean getBoolean(String key) {
        return b.getBoolean(key);
    }

    public boolean c(String key) {
        return b.getBoolean(key);
    }

    public Serializable getSerializable(String key) {
        return b.getSerializable(key);
    }

    public Object i(String key) {
        return b.get(key);
    }

    public Object getAddition(String key) {
        return c.containsKey(key) ? c.get(key) : b.get(key);
    }

    public Object a(String key) {
        return getAddition(key);
    }

    // ---- extras: write

    public i putExtra(String key, String value) {
        b.putString(key, value);
        return (i) this;
    }

    public i p(String key, String value) {
        return putExtra(key, value);
    }

    public i putExtra(String key, int value) {
        b.putInt(key, value);
        return (i) this;
    }

    public i m(String key, int value) {
        return putExtra(key, value);
    }

    public i putExtra(String key, long value) {
        b.putLong(key, value);
        return (i) this;
    }

    public i putExtra(String key, boolean value) {
        b.putBoolean(key, value);
        return (i) this;
    }

    public i q(String key, boolean value) {
        return putExtra(key, value);
    }

    public i putExtra(String key, Serializable value) {
        b.putSerializable(key, value);
        return (i) this;
    }

    public i putExtra(String key, Parcelable value) {
        b.putParcelable(key, value);
        return (i) this;
    }

    public i putExtra(String key, Bundle value) {
        b.putBundle(key, value);
        return (i) this;
    }

    /** Puts a value of any kind the bundle can hold; other objects go in as their string. */
    public i o(String key, Object value) {
        if (value == null || value instanceof String) {
            b.putString(key, (String) value);
        } else if (value instanceof Integer) {
            b.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            b.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            b.putLong(key, (Long) value);
        } else if (value instanceof Parcelable) {
            b.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            b.putSerializable(key, (Serializable) value);
        } else {
            b.putString(key, String.valueOf(value));
        }
        return (i) this;
    }

    /** Puts an object as an addition (kept as it is, not in the bundle); read with getAddition. */
    public i k(String key, Object value) {
        c.put(key, value);
        return (i) this;
    }

    /** A list extra: a list of numbers is kept as an integer list, any other as a string list. */
    @SuppressWarnings("unchecked")
    public i s(String key, ArrayList<?> value) {
        boolean numbers = value != null && !value.isEmpty();
        if (value != null) {
            for (Object item : value) {
                numbers &= item instanceof Integer;
            }
        }
        if (numbers) {
            b.putIntegerArrayList(key, (ArrayList<Integer>) value);
        } else {
            b.putStringArrayList(key, (ArrayList<String>) value);
        }
        return (i) this;
    }

    public i putIntegerArrayList(String key, ArrayList<Integer> value) {
        b.putIntegerArrayList(key, value);
        return (i) this;
    }

    public i putExtras(Bundle extras) {
        if (extras != null) {
            b.putAll(extras);
        }
        return (i) this;
    }

    public i r(Bundle extras) {
        return putExtras(extras);
    }

    // ---- start

    /** Routes from the application context. */
    public void open() {
        start(null, (Object) null);
    }

    public void open(Context context) {
        start(context, (Object) null);
    }

    public void open(Context context, RouterCallback callback) {
        start(context, (Object) callback);
    }

    /**
     * Opens the route, as its callers (the scan delegates) expect, and answers the intent an
     * activity route starts, or null when the uri names no activity.
     */
    public Intent toIntent(Context context) {
        com.didi.drouter.store.c_2 meta = com.didi.drouter.store.RouterStore.find(uri);
        Intent intent = null;
        if (meta != null && meta.isActivity()) {
            intent = new Intent();
            intent.setClassName(context, meta.getClassName());
            intent.setData(uri);
            putQueryExtras();
            intent.putExtras(b);
        }
        start(context, (Object) null);
        return intent;
    }

    public void start() {
        start(null, (Object) null);
    }

    public void start(Context context) {
        start(context, (Object) null);
    }

    /** Same as start(), under its shortened name. */
    public void z() {
        start(null, (Object) null);
    }

    public void A(Context context) {
        start(context, (Object) null);
    }

    /** Routes from the application context. */
    public void navigate() {
        start(null, (Object) null);
    }

    public void start(Context context, RouterCallback callback) {
        start(context, (Object) callback);
    }

    public void navigate(Context context, RouterCallback callback) {
        start(context, (Object) callback);
    }

    public void go(Context context) {
        start(context, (Object) null);
    }

    public void go(Context context, RouterCallback callback) {
        start(context, (Object) callback);
    }

    public void B(Context context, RouterCallback callback) {
        start(context, (Object) callback);
    }

    public void startWithCallback(Context context, RouterCallback callback) {
        start(context, (Object) callback);
    }

    private void start(Context context, Object callback) {
        this.context = context != null ? context : router.UrlRouter.getDefaultContext();
        this.callback = callback;
        this.result = new j(this);
        putQueryExtras();
        if (b.getParcelable(START_ACTIVITY_VIA_INTENT) instanceof Intent) {
            result.setRouteCount(1);
            startIntent((Intent) b.getParcelable(START_ACTIVITY_VIA_INTENT));
            return;
        }
        this.routes = RouterStore.findAll(uri);
        result.setRouteCount(routes.size());
        if (routes.isEmpty()) {
            Log.w(TAG, "no route for " + uri);
            finish();
            return;
        }
        nextInterceptor = 0;
        proceed();
    }

    /** The uri's query parameters become string extras, unless an extra of that name is set. */
    private void putQueryExtras() {
        if (!uri.isHierarchical()) {
            return;
        }
        for (String key : uri.getQueryParameterNames()) {
            if (!b.containsKey(key)) {
                b.putString(key, uri.getQueryParameter(key));
            }
        }
    }

    /** Runs the next interceptor of the route, or the target once all have let it through. */
    void proceed() {
        com.didi.drouter.store.c_2 meta = routes.get(0);
        Class<?>[] interceptors = meta.getInterceptors();
        if (nextInterceptor < interceptors.length) {
            Class<?> type = interceptors[nextInterceptor++];
            try {
                Object instance = type.getDeclaredConstructor().newInstance();
                if (instance instanceof d_2) {
                    ((d_2) instance).handle((i) this);
                } else {
                    ((IRouterInterceptor) instance).handle(this);
                }
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "interceptor " + type.getName() + " failed", e);
                proceed();
            }
            return;
        }
        launch(meta);
    }

    void interrupt() {
        result.setRouteCount(0);
        finish();
    }

    private void launch(com.didi.drouter.store.c_2 meta) {
        try {
            Class<?> target = meta.getTargetClass();
            result.setTarget(target);
            if (meta.isActivity()) {
                Intent intent = new Intent(context, target);
                intent.setData(uri);
                intent.putExtras(b);
                startIntent(intent);
            } else {
                Object handler = target.getDeclaredConstructor().newInstance();
                if (handler instanceof c_2) {
                    ((c_2) handler).handle((i) this, result);
                } else {
                    ((IRouterHandler) handler).handle(this, result);
                }
                if (!meta.isHold()) {
                    finish();
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "route " + uri + " failed", e);
            result.setRouteCount(0);
            finish();
        }
    }

    /**
     * Starts the activity of the request: for a result when the context is an activity and a
     * request code is set (through a holder fragment when the callback wants the result), then
     * reports the Result.
     */
    private void startIntent(Intent intent) {
        if (callback instanceof RouterCallback.ActivityCallback
                && context instanceof androidx.fragment.app.FragmentActivity) {
            // a callback that wants the result gets it whether or not a request code was given
            ActivityResultHolder.start((androidx.fragment.app.FragmentActivity) context, intent,
                    b.getInt(REQUEST_CODE, CALLBACK_REQUEST_CODE), (RouterCallback.ActivityCallback) callback);
        } else if (context instanceof Activity && b.containsKey(REQUEST_CODE)) {
            ((Activity) context).startActivityForResult(intent, b.getInt(REQUEST_CODE));
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        finish();
    }

    /** Reports the result to the callback once. */
    void finish() {
        Object cb = callback;
        callback = null;
        if (cb instanceof RouterCallback) {
            ((RouterCallback) cb).onResult(result);
        }
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
