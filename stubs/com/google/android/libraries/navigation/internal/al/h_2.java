/*
 * Stand-in for the Google Navigation SDK's minified signal event (al.h_2, not available); the
 * location handler only casts to it, so it has no members.
 */
package com.google.android.libraries.navigation.internal.al;

public class h_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
}
