/*
 * Stand-in for a route-state event of the Google Navigation SDK (l.b_2, minified; not available):
 * NavigationLocationManager subscribes to it by class; its content is not in the repository.
 */
package com.google.android.libraries.navigation.internal.l;

public class b_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
}
