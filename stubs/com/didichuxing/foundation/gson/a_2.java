/*
 * Stand-in for the foundation library's Gson request encoder under its obfuscated name
 * (com.didichuxing.foundation.gson.a_2). Callers only name it in @RequestEncoder, which the RPC
 * stand-in reads as "send the body as JSON".
 */
package com.didichuxing.foundation.gson;

public final class a_2 {
    private a_2() {
    }
}
