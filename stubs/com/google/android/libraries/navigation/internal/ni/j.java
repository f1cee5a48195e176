/*
 * Stand-in for the Google Navigation SDK's minified value holder (ni.j) of its declarative layout
 * library (not available): the arguments of a layout value, kept as given.
 */
package com.google.android.libraries.navigation.internal.ni;

public class j {
    public final Object[] args;

    public j(Object[] args) {
        this.args = args.clone();
    }
}
