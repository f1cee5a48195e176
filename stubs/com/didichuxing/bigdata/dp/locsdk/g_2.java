/*
 * Stand-in for the location SDK's listener (com.didichuxing.bigdata.dp.locsdk.g_2, the maker's
 * location SDK, not served by any registry). Written from its callers: a(fix) for each fix,
 * b(type, info) for status information, c(tag, code, message) for errors.
 */
package com.didichuxing.bigdata.dp.locsdk;

public interface g_2 {
    void a(DIDILocation location);

    void b(int infoType, i info);

    void c(String tag, int msgCode, String msg);
}
