// Stand-in for com.google.android.libraries.navigation.internal.aan.ev_2, the Google Navigation
// SDK's obfuscated immutable set (not available): o(...) copies a collection into an unmodifiable
// set that keeps the source's iteration order.
package com.google.android.libraries.navigation.internal.aan;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class ev_2<E> extends AbstractSet<E> {
    private final List<E> elements;

    private ev_2(Collection<? extends E> source) {
        this.elements = Collections.unmodifiableList(new ArrayList<>(new LinkedHashSet<E>(source)));
    }

    public static <E> ev_2<E> o(Collection<? extends E> source) {
        if (source instanceof ev_2) {
            @SuppressWarnings("unchecked")
            ev_2<E> same = (ev_2<E>) source;
            return same;
        }
        return new ev_2<>(source);
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
