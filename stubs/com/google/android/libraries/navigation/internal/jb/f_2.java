/*
 * Stand-in for the Google Navigation SDK's minified persistent store (jb.f_2, not available); the
 * China offset model only keeps it, so it has no members.
 */
package com.google.android.libraries.navigation.internal.jb;

public class f_2 {
}
