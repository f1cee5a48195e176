/*
 * Stand-in for the map suggestion SDK's result callback: the SDK calls success or fail once per
 * request; both do nothing unless a caller overrides them.
 */
package com.didi.map.sug.base;

public abstract class ResultCallback<T> {
    public void success(T result) {
    }

    public void fail(Exception e) {
    }
}
