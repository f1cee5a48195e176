/*
 * Stand-in for the network library's request-id helper (renamed package "requestid"): create
 * makes a new id for the "didi-header-rid" header, unique per call, led by the prefix if one is
 * given.
 */
package requestid;

import java.util.UUID;

public final class RequestIdUtils {

    private RequestIdUtils() {
    }

    public static String create(String prefix) {
        String id = UUID.randomUUID().toString().replace("-", "");
        return prefix == null ? id : prefix + id;
    }
}
