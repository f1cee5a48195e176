/*
 * Base fragment for payment pages that gives default page-tracking answers (empty name, tracking
 * not ignored) and reports itself to FinPageUtHostLifecycle each time it becomes visible again.
 */
package com.didi.payment.base.ui;

import android.util.Log;

import com.didi.commoninterfacelib.permission.TheOneBaseFragment;
import com.didi.payment.ut.FinPageUtHostLifecycle;
import com.didi.payment.ut.IFinPageUtHost;

public abstract class FinBaseFragment extends TheOneBaseFragment implements IFinPageUtHost {

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public boolean ignorePageUt() {
        return false;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change from hidden to shown is reported; hiding the fragment does nothing
        // beyond the superclass call.
        if(!hidden) {
            Log.i("ddf-ut", "FinBaseFragment onHiddenChanged");
            FinPageUtHostLifecycle.onFragmentHostShow(this);
        }
    }
}
