/*
 * Step marks of the Lambo monitors (d_2 is its obfuscated name): a() gives the one instance, and
 * b(code, step) records that the flow with that code reached the named step, as a log line of the
 * channel named by the code.
 */
package com.didiglobal.lambo;

public final class d_2 {

    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    public static d_2 a() {
        return INSTANCE;
    }

    public void b(int code, String step) {
        a_2.b(String.valueOf(code)).f(step);
    }
}
