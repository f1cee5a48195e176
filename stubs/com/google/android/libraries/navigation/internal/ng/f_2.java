/*
 * Stand-in for the Google Navigation SDK's minified view node (ng.f_2) of its declarative layout
 * library (not available): the view type to build, its properties in order, and the dependencies
 * registered through e(...).
 */
package com.google.android.libraries.navigation.internal.ng;

import com.google.android.libraries.navigation.internal.j.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class f_2 implements g_2 {
    public final a_2 viewType;
    public final List<Object> properties;
    private final List<m_2> dependencies = new ArrayList<>();

    public f_2(a_2 viewType, Object[] properties) {
        this.viewType = viewType;
        this.properties = Collections.unmodifiableList(Arrays.asList(properties.clone()));
    }

    @Override
    public void e(m_2... deps) {
        for (m_2 dep : deps) {
            if (dep != null) {
                dependencies.add(dep);
            }
        }
    }

    @Override
    public List<m_2> getDependencies() {
        return Collections.unmodifiableList(dependencies);
    }
}
