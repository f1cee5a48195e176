/*
 * Stand-in for the RPC library's HTTP response converter, named by @ResponseParser on declarative
 * services; RpcServiceProxy decodes every reply with Gson into the callback's type, so the class
 * only has to exist.
 */
package com.didichuxing.foundation.net.rpc.http;

public class HttpResponseConverter {
}
