/*
 * Stand-in for DRouter's result under its obfuscated name (com.didi.drouter.router.j); see Result.
 */
package com.didi.drouter.router;

public class j extends Result {
    public j(Request request) {
        super(request);
    }
}
