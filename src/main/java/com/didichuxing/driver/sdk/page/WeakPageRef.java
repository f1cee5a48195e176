/*
 * Holds a NavigationContext and a Fragment through weak references, so it keeps neither alive. A
 * null argument leaves the matching field null rather than holding an empty reference.
 */
package com.didichuxing.driver.sdk.page;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class WeakPageRef {
    private WeakReference<NavigationContext> navigationRef;
    private final WeakReference<Fragment> fragmentRef;

    public WeakPageRef(NavigationContext navigationContext, Fragment fragment) {
        navigationRef = navigationContext == null ? null : new WeakReference<NavigationContext>(navigationContext);
        fragmentRef = fragment == null ? null : new WeakReference<Fragment>(fragment);

    }
}
