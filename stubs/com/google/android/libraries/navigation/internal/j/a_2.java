/*
 * Stand-in for the Google Navigation SDK's minified view-type key (j.a_2) of its declarative
 * layout library (not available): a names the view class a layout node builds (here the
 * GmmRecyclerView).
 */
package com.google.android.libraries.navigation.internal.j;

public final class a_2 {
    public static final a_2 a = new a_2("com.google.android.apps.gmm.base.components.gmmrecyclerview.GmmRecyclerView");

    private final String viewClassName;

    private a_2(String viewClassName) {
        this.viewClassName = viewClassName;
    }

    public String getViewClassName() {
        return viewClassName;
    }
}
