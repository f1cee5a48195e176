// Stand-in for com.google.android.libraries.navigation.internal.kt.ak_2, the Google Navigation
// SDK's obfuscated integer metric (not available): a(value) records one value; the recorded
// values are kept in order.
package com.google.android.libraries.navigation.internal.kt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ak_2 {
    private final List<Integer> values = new ArrayList<>();

    public synchronized void a(int value) {
        values.add(value);
    }

    public synchronized List<Integer> getValues() {
        return Collections.unmodifiableList(new ArrayList<>(values));
    }
}
