/*
 * Stand-in for the night-mode SDK's state (com.didichuxing.nightmode.sdk, the maker's SDK, not
 * served by any registry): day or night colouring.
 */
package com.didichuxing.nightmode.sdk;

public enum NightModeState {
    DAY,
    NIGHT
}
