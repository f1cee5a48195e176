/*
 * Stand-in for the statistics hook of the maker's HTTP client (fensalia, its OkHttp fork, not
 * served by any registry): called once per finished request with that request's context.
 */
package fensalia;

public interface StatisticalCallback {
    void onStatistical(StatisticalContext context);
}
