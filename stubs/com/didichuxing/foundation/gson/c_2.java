/*
 * Stand-in for the foundation library's Gson response decoder under its obfuscated name
 * (com.didichuxing.foundation.gson.c_2). Callers only name it in @ResponseDecoder; the RPC
 * stand-in decodes every reply with Gson into the callback's type.
 */
package com.didichuxing.foundation.gson;

public final class c_2 {
    private c_2() {
    }
}
