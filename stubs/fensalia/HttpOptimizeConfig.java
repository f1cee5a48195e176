/*
 * Stand-in for the optimisation settings of the maker's HTTP client (fensalia, its OkHttp fork,
 * not served by any registry). The stand-in client has no connection optimiser or preloader, so
 * load finds both switches off.
 */
package fensalia;

public class HttpOptimizeConfig {
    private static final HttpOptimizeConfig INSTANCE = new HttpOptimizeConfig();

    private volatile boolean optimizeEnabled;
    private volatile boolean preloadEnabled;

    public static HttpOptimizeConfig getInstance() {
        return INSTANCE;
    }

    public void load() {
        optimizeEnabled = false;
        preloadEnabled = false;
    }

    public boolean isOptimizeEnabled() {
        return optimizeEnabled;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }
}
