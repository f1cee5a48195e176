/*
 * The drawer button callback that is handed the drawer (the sheet's bridge) instead of the view;
 * the drawer is null when none is known (a plain view click, or a sheet shown without a bridge).
 */
package com.didi.global.globaluikit.callback;

import android.view.View;

import com.didi.global.globaluikit.drawer.LegoDrawer;

public abstract class LEGOOnAntiShakeClickListener2 extends AntiShakeClickListener implements DrawerClickCallback {

    public abstract void onClick(LegoDrawer drawer);

    @Override
    public void onDrawerClick(LegoDrawer drawer) {
        onClick(drawer);
    }

    @Override
    public void onAntiShakeClick(View v) {
        onClick((LegoDrawer) null);
    }
}
