/*
 * Stand-in for IMBaseActivity, the page base of the maker's IM library (absent): IM pages build
 * themselves in onActivityCreate and clean up in onActivityDestroy, called from the activity's
 * own onCreate and onDestroy.
 */
package com.didi.beatles.im.common;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class IMBaseActivity extends FragmentActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreate(savedInstanceState);
    }

    protected void onActivityCreate(Bundle savedInstanceState) {
    }

    @Override
    protected final void onDestroy() {
        onActivityDestroy();
        super.onDestroy();
    }

    protected void onActivityDestroy() {
    }
}
