// Stand-in for the DRouter runtime (the maker's routing library, not served by any registry): the
// request builder under the name the prepaid-card pages use; a route request for a URL, as
// UrlRouter builds it.
package router;

import com.didi.drouter.router.Request;

public final class RouteBuilder {
    private RouteBuilder() {
    }

    public static Request build(String url) {
        return UrlRouter.build(url);
    }
}
