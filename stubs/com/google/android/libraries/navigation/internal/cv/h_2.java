/*
 * Stand-in for a sensor event of the Google Navigation SDK (cv.h_2, minified; not available):
 * NavigationLocationManager subscribes to it by class; its content is not in the repository.
 */
package com.google.android.libraries.navigation.internal.cv;

public class h_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
}
