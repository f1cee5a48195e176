/*
 * Stand-in for PushItem of the maker's push SDK (absent): only the load types that a channel
 * configuration (DriverAdapter) names. LOAD_FROM_NAME marks a channel loaded by its name.
 */
package com.didi.sdk.push;

public class PushItem {

    public interface LoadType {
        int LOAD_FROM_NAME = 1;
    }
}
