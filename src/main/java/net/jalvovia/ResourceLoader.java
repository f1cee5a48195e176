/*
 * Contract for fetching a URL as a t_2 and checking whether a URL is cached.
 */
package net.jalvovia;

import okhttp3.t_2;

public interface ResourceLoader {

    t_2 fetch(String url);

    boolean isCached(String url);
}
