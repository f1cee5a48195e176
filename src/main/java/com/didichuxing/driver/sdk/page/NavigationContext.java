/*
 * Pairs a Context with its PageNavigation in one object; the constructor only stores them.
 */
package com.didichuxing.driver.sdk.page;

import android.content.Context;

public class NavigationContext {
    private Context context;
    private PageNavigation navigation;

    public NavigationContext(Context context, PageNavigation navigation) {
        this.context = context;
        this.navigation = navigation;
    }
}
