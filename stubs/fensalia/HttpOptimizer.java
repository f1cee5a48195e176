/*
 * Stand-in for the connection optimiser of the maker's HTTP client (fensalia, its OkHttp fork, not
 * served by any registry); HttpOptimizeConfig never enables it, so it has nothing to start.
 */
package fensalia;

public class HttpOptimizer {
    private static final HttpOptimizer INSTANCE = new HttpOptimizer();

    public static HttpOptimizer getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
