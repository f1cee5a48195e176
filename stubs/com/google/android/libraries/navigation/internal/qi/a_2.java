/*
 * Stand-in for a location-dispatch event of the Google Navigation SDK (qi.a_2, minified; not available):
 * NavigationLocationManager subscribes to it by class; its content is not in the repository.
 */
package com.google.android.libraries.navigation.internal.qi;

public class a_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
}
