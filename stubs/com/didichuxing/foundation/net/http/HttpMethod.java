/*
 * Stand-in for the HTTP method names of the networking library (foundation.net.http.HttpMethod).
 */
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD
}
