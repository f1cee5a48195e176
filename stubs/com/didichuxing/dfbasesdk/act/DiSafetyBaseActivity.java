/*
 * Stand-in for the base activity of the maker's face/OCR base SDK (dfbasesdk.act, absent): a
 * page names its layout (getLayoutRes), which is set as its content on create, and then fills
 * its views (initViews).
 */
package com.didichuxing.dfbasesdk.act;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class DiSafetyBaseActivity extends FragmentActivity {

    protected abstract int getLayoutRes();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initViews();
    }
}
