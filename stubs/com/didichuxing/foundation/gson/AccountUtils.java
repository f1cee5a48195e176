/*
 * Stand-in for the RPC library's Gson body converter (one of its renamed names), named by the
 * @Converter/@ResponseParser annotations of declarative services; RpcServiceProxy decodes every
 * reply with Gson into the callback's type, so the class only has to exist.
 */
package com.didichuxing.foundation.gson;

public class AccountUtils {
}
