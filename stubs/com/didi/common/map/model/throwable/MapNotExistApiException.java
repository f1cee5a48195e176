/*
 * Stand-in for the map SDK common layer's "this map vendor has no such call" error
 * (com.didi.common.map.model.throwable, not available).
 */
package com.didi.common.map.model.throwable;

public class MapNotExistApiException extends RuntimeException {
    public MapNotExistApiException(String message) {
        super(message);
    }
}
