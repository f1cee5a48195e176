/*
 * Finishes a pending switch away from "local_google" after the dialog. Confirming records the new
 * flag view and package and always notifies the listener; rejecting restores the previous flag
 * view's mark, clears this row's, and leaves the store unchanged.
 */
package com.didi.map.nav.setting.widget;

import callback.DateUtils2;

class SwitchCallback implements DateUtils2 {
    final ItemClickListener click;

    SwitchCallback(ItemClickListener click) {
        this.click = click;

    }

    @Override
    public void onContinue() {
        click.adapter.setSelectedView(click.holder.getSelectedFlagView());
        click.adapter.selectionStore.setSelectedPkg(click.item.getPkgName());
        if (click.adapter.getListener() != null) {
            click.adapter.getListener().onItemSelected(click.item, click.position);
        }
    }

    @Override
    public void onUseInApp() {
        if (click.adapter.getSelectedView() != null) {
            click.adapter.getSelectedView().setSelected(true);
        }
        click.holder.getSelectedFlagView().setSelected(false);
    }
}
