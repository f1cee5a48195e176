/*
 * Stand-in for the Google Navigation SDK's minified list-items holder (nb.db_2) of its
 * declarative layout library (not available): the item layouts a recycler view shows, in order.
 */
package com.google.android.libraries.navigation.internal.nb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class db_2 {
    private final List<Object> items;

    public db_2(List<?> items) {
        this.items = Collections.unmodifiableList(new ArrayList<Object>(items));
    }

    public List<Object> getItems() {
        return items;
    }
}
