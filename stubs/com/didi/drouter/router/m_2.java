/*
 * Stand-in for DRouter's RouterHelper under its obfuscated name (com.didi.drouter.router.m_2).
 */
package com.didi.drouter.router;

public final class m_2 {
    private m_2() {
    }

    public static void a(Request request) {
        RouterHelper.release(request);
    }
}
