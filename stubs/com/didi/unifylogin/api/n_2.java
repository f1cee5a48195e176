/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api): gives the subtitle
 * the password screen shows, read from the context the screen passes in.
 */
package com.didi.unifylogin.api;

import android.content.Context;

public interface n_2 {
    String g(Context context);
}
