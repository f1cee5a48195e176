/*
 * Stand-in for the privacy SDK's context hook (com.didiglobal.privacysdk.e_2, the maker's privacy
 * SDK): a gives the context the privacy pages use (the host's language).
 */
package com.didiglobal.privacysdk;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface e_2 {
    Context a(Context context, FragmentActivity activity);
}
