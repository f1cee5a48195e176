/*
 * Base fragment for detail pages. It requires its Activity to implement DetailHost and registers
 * itself as the host's current fragment on each start. Subclasses report through onBackPressed
 * whether they handled Back.
 */
package com.didi.map.sdk.trafficreport.view.secondary;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected DetailHost host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails at creation, so host is always set by onStart.
        if(!(getActivity() instanceof DetailHost)){
            throw new ClassCastException(
                    "Hosting Activity must implement BackHandledInterface");
        }else{
            host = (DetailHost)getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        host.setCurrentFragment(this);
    }

    public abstract boolean onBackPressed();
}
