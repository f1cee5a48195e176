/*
 * The full-screen popup a BaseDrawer shows: the drawer's root layout with its content. Every
 * dismissal (dismissDrawer, an outside tap, a new drawer replacing this one) tells the drawer's
 * DismissListener; an entry animation still running on the content is stopped first.
 */
package com.didi.global.globaluikit.drawer;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

class DrawerPopupWindow extends PopupWindow {
    private final View content;
    private DismissListener dismissListener;

    DrawerPopupWindow(View root, int width, int height, View content, Context context, boolean focusable,
                      DismissListener dismissListener) {
        super(root, width, height, focusable);
        this.content = content;
        this.dismissListener = dismissListener;
    }

    void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    void dismissDrawer() {
        if (content != null) {
            content.clearAnimation();
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing && dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
