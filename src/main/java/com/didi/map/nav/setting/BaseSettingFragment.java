/*
 * Base of the navigation settings pages (NavSettingV2Fragment, SpeedLimitSettingFragment). The
 * page's host, when it is a map screen (MapControls), is kept in mapControls: the pages opened
 * from a trip hand their changes to it at once, and each page's title goes to it when the view is
 * created. Each page gives its title and applies its own day or night style.
 */
package com.didi.map.nav.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import navsetting.NavSessionProvider;
import navsetting.NavSettingStore;
import ui.MapControls;

public abstract class BaseSettingFragment extends Fragment {

    /** The host map screen, or null when the host is not one. */
    protected MapControls mapControls;

    protected NavSettingStore settingStore;

    abstract int getTitleRes();

    abstract void applyNightMode(boolean nightMode);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mapControls = context instanceof MapControls ? (MapControls) context : null;
        settingStore = NavSessionProvider.getSettingStore(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mapControls != null) {
            mapControls.setTitleResId(getTitleRes());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mapControls = null;
    }
}
