/*
 * Stand-in for the safe-mode SDK's app side (com.zaldanix.safemodesdk.SafeModeDelegate): the app
 * gives the loading text, the settings, whether safe mode is on, and prepare(lock), which wakes
 * one thread waiting on lock once the app is ready.
 */
package com.zaldanix.safemodesdk;

public abstract class SafeModeDelegate {

    public abstract String getLoadingText();

    public abstract SafeModeConfig getSafeModeConfig();

    public abstract boolean isSafeModeEnabled();

    public abstract void prepare(Object lock);
}
