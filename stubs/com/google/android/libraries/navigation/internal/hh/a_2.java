/*
 * Stand-in for the Google Navigation SDK's minified event base class (hh.a_2, not available): the
 * type of everything posted on its event bus.
 */
package com.google.android.libraries.navigation.internal.hh;

public abstract class a_2 {
}
