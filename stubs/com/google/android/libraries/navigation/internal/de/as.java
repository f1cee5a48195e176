/*
 * Stand-in for a minified navigation event of the Google Navigation SDK (de.as, not available);
 * the navigator's handler only casts to it, so it has no members.
 */
package com.google.android.libraries.navigation.internal.de;

public class as extends com.google.android.libraries.navigation.internal.hh.a_2 {
}
