/*
 * How a NetRequest is sent: GET and SIMPLE_GET_DATA put the parameters into the URL query, POST
 * sends them as a form body. A request that names no type is a GET.
 */
package com.garvidor.didi.tnet;

public enum RequestType {
    REQUEST_TYPE_GET,
    REQUEST_TYPE_POST,
    REQUEST_TYPE_SIMPLE_GET_DATA;

    public static RequestType getDefault() {
        return REQUEST_TYPE_GET;
    }
}
