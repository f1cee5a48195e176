/*
 * Stand-in for the share SDK's (com.didi.onekeyshare, the maker's OneKeyShare SDK) share-sheet
 * listener: told when the share sheet shows and when it goes away, with the activity hosting it.
 */
package com.didi.onekeyshare;

import androidx.fragment.app.FragmentActivity;

public interface ShareStateListener {
    void onShow(FragmentActivity hostActivity);

    void onDismiss(FragmentActivity hostActivity);
}
