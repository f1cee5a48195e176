/*
 * Handles a tap on an installed navigation row. Taps are ignored when there is no store or the row
 * is already selected; otherwise the selected mark moves to this row at once. Leaving the
 * "local_google" package for another one first asks through NavSettingTipDialog, and
 * SwitchCallback then commits or undoes the change; any other change is written to the store
 * directly.
 */
package com.didi.map.nav.setting.widget;

import android.text.TextUtils;
import android.view.View;

import com.didi.map.widget.NavSettingTipDialog;

import listener.BiometricVerifier;

import app.navigation.NavItem;

class ItemClickListener extends BiometricVerifier {
    final MapSettingV2Adapter adapter;
    final NavItem item;
    final MapSettingV2Adapter.VH holder;
    final int position;

    ItemClickListener(MapSettingV2Adapter adapter, NavItem item, MapSettingV2Adapter.VH holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectionStore == null) {
            return;
        }
        final String selectedPkg = adapter.selectionStore.getSelectedPkg();
        if (TextUtils.equals(item.getPkgName(), selectedPkg)) {
            return;
        }
        if (adapter.getSelectedView() != null) {
            adapter.getSelectedView().setSelected(false);
        }
        holder.getSelectedFlagView().setSelected(true);

        final String pkgName = item.getPkgName();

        final boolean isSwitchingToGoogle = "local_google".equals(pkgName);
        // Example: the store holds "local_google" and the tap is on another package, so the dialog
        // decides. Any other move commits here and notifies the listener.
        if (!isSwitchingToGoogle && "local_google".equals(selectedPkg)) {
            NavSettingTipDialog.showKeepTips(adapter.getActivity(), pkgName, new SwitchCallback(this));
        } else {
            adapter.setSelectedView(holder.getSelectedFlagView());
            adapter.selectionStore.setSelectedPkg(item.getPkgName());
            if (adapter.getListener() != null) {
                adapter.getListener().onItemSelected(item, position);
            }

        }
    }
}
