/*
 * Stand-in for the gesture switches of the maker's map SDK (com.didi.map.outer.map, not
 * available; given by DidiMapExt.E): a and b switch the two gesture groups the navigation view
 * turns together (kept; no view takes touches here).
 */
package com.didi.map.outer.map;

public class UiSettings {
    private boolean gestureA = true;
    private boolean gestureB = true;

    public void a(boolean enabled) {
        gestureA = enabled;
    }

    public void b(boolean enabled) {
        gestureB = enabled;
    }

    public boolean isEnabled() {
        return gestureA && gestureB;
    }
}
