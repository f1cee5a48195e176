/*
 * Stand-in for the request preloader of the maker's HTTP client (fensalia, its OkHttp fork, not
 * served by any registry); HttpOptimizeConfig never enables it, so it has nothing to preload.
 */
package fensalia;

public class HttpPreloader {
    private static final HttpPreloader INSTANCE = new HttpPreloader();

    public static HttpPreloader getInstance() {
        return INSTANCE;
    }

    public void preload() {
    }
}
