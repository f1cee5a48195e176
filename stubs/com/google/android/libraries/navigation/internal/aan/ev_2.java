// Stand-in for com.google.android.libraries.navigation.internal.aan.ev_2, the Google Navigation
// SDK's obfuscated immutable list (not available; app.lane.LaneInfo keeps one as a List): o(...)
// copies a collection into an unmodifiable list in the source's iteration order.
package com.google.android.libraries.navigation.internal.aan;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ev_2<E> extends AbstractList<E> {
    private final List<E> elements;

    private ev_2(Collection<? extends E> source) {
        this.elements = Collections.unmodifiableList(new ArrayList<E>(source));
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
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
