/*
 * Stand-in for the face SDK's JSON body serializer (dfbasesdk.http.JsonBodySerializer): named in a
 * service's @Serialization; the RPC client's service proxy sends such a body as JSON (its
 * content type says so).
 */
package com.didichuxing.dfbasesdk.http;

public final class JsonBodySerializer {
    private JsonBodySerializer() {
    }
}
