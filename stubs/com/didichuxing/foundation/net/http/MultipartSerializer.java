/*
 * Stand-in for the RPC library's multipart body converter (the maker's foundation net library):
 * named in @Serialization, it makes the service proxy send the call's fields as
 * multipart/form-data, a File field as a file part.
 */
package com.didichuxing.foundation.net.http;

public final class MultipartSerializer {
}
