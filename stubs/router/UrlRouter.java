/*
 * Stand-in for the router facade (DRouter's entry point, renamed; the packages router, routing,
 * navigation, service and spi all name this one and callers import it from here). build(uri) and
 * its other names give a request that start()/open() routes through the route table
 * com.didi.drouter.loader.host.RouterLoader; build(type) and its other names look up a service.
 */
package router;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.didi.drouter.router.i;

public final class UrlRouter {
    private UrlRouter() {
    }

    // ---- page and handler routes

    public static i build(String uri) {
        return new i(uri == null ? Uri.EMPTY : Uri.parse(uri));
    }

    public static i build(Uri uri) {
        return new i(uri);
    }

    public static i host(String uri) {
        return build(uri);
    }

    public static i route(String uri) {
        return build(uri);
    }

    public static i of(String uri) {
        return build(uri);
    }

    public static i parse(String uri) {
        return build(uri);
    }

    public static i create(String uri) {
        return build(uri);
    }

    public static i open(String uri) {
        return build(uri);
    }

    public static i from(String uri) {
        return build(uri);
    }

    public static i newRequest(String uri) {
        return build(uri);
    }

    public static i buildRequest(String uri) {
        return build(uri);
    }

    public static i buildUrl(String uri) {
        return build(uri);
    }

    /** Routes the uri at once from the application context. */
    public static void openRoute(String uri) {
        build(uri).start(getDefaultContext());
    }

    // ---- services

    public static <T> ServiceRequest<T> build(Class<T> function) {
        return new ServiceRequest<>(function);
    }

    public static <T> ServiceRequest<T> load(Class<T> function) {
        return build(function);
    }

    public static <T> ServiceRequest<T> service(Class<T> function) {
        return build(function);
    }

    public static <T> ServiceRequest<T> getService(Class<T> function) {
        return build(function);
    }

    public static <T> ServiceRequest<T> lookup(Class<T> function) {
        return build(function);
    }

    public static <T> ServiceRequest<T> buildService(Class<T> function) {
        return build(function);
    }

    public static <T> ServiceRequest<T> serviceOf(Class<T> function) {
        return build(function);
    }

    public static <T> ServiceRequest<T> find(Class<T> function) {
        return build(function);
    }

    public static <T> ServiceRequest<T> route(Class<T> function) {
        return build(function);
    }

    public static <T> ServiceRequest<T> of(Class<T> function) {
        return build(function);
    }

    // ---- context

    /** The running application (the process's current Application). */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Context getDefaultContext() {
        return getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }
}
