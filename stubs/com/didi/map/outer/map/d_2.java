/*
 * Stand-in for com.didi.map.outer.map.d_2 of the maker's map SDK (obfuscated name; not
 * available): the default body of DidiMap.m_2's click on an engine-side DMarker. A listener that
 * does not handle engine markers leaves the click unconsumed.
 */
package com.didi.map.outer.map;

public final class d_2 {
    private d_2() {
    }

    public static boolean a(DidiMap.m_2 listener, DMarker marker) {
        return false;
    }
}
