/*
 * Stand-in for the RPC library's Gson converter factory, named by the @Converter annotation of
 * declarative services; RpcServiceProxy decodes every reply with Gson into the callback's type, so
 * the class only has to exist.
 */
package com.didichuxing.foundation.gson;

public class GsonConverterFactory {
}
