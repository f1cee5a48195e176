/*
 * Stand-in for the foundation library's Gson body converter (com.didichuxing.foundation.gson, the
 * maker's library, not served by any registry). Callers only name it in @Serialization, which the
 * RPC stand-in reads as "send the body as JSON".
 */
package com.didichuxing.foundation.gson;

public final class GsonSerializer {
    private GsonSerializer() {
    }
}
