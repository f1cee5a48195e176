/*
 * Stand-in for LocationAlterDialog of the maker's IM library (absent): its answer callback (type
 * only).
 */
package com.didi.beatles.im.views.dialog;

public class LocationAlterDialog {
    public interface Callback {
    }
}
