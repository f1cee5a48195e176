// Stand-in for urlutil.UrlUtils (a URL helper library of the maker's, package renamed; not in this
// build). wrapUrl hands a URL to the router: the route table itself matches http(s) and app
// schemes, so the URL goes on as given.
package urlutil;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String wrapUrl(String url) {
        return url;
    }
}
