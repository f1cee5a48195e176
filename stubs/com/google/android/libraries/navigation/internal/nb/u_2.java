/*
 * Stand-in for the Google Navigation SDK's minified items binding (nb.u_2) of its declarative
 * layout library (not available): wraps the list items a layout node binds to its view.
 */
package com.google.android.libraries.navigation.internal.nb;

public class u_2 {
    public final db_2 items;

    public u_2(db_2 items) {
        this.items = items;
    }
}
