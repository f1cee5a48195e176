/*
 * Stand-in for the RPC library's callback thread choice (foundation.rpc.annotation.ThreadType):
 * MAIN delivers callbacks on the main thread, WORKER on the thread that ran the call.
 */
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN,
    WORKER
}
