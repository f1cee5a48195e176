/*
 * Hands a deep link that a web page asks for to the route table, from the application context
 * (the route stand-in starts the target page as a new task then).
 */
package deeplink;

import android.net.Uri;
import android.text.TextUtils;

import router.UrlRouter;

public final class DeeplinkDispatcher {

    private static final DeeplinkDispatcher INSTANCE = new DeeplinkDispatcher();

    private DeeplinkDispatcher() {
    }

    public static DeeplinkDispatcher getInstance() {
        return INSTANCE;
    }

    /** Opens the page that the link routes to; an empty link opens nothing. */
    public void dispatch(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UrlRouter.build(Uri.parse(url)).open();
    }
}
