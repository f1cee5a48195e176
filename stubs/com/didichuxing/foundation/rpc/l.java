/*
 * Stand-in for the RPC client under its obfuscated name (foundation.rpc.l); see RpcClient.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

public class l extends RpcClient {
    public l(Context context) {
        super(context);
    }
}
