/*
 * Builds a BottomPopup from a SheetModel and queues it on ActionFactory's priority queue instead
 * of showing it at once. performAction keeps the model and a weak context, renders optional
 * content, and showDialog assembles the sheet's extra info, title, banner, content and up to three
 * buttons; show() then wires show and dismiss listeners to getCallback(), fires the model's route
 * actions and displays the sheet. Unlike DialogAction, closeAfterAction reports true to the click
 * tracker.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.tracking2.ZeusEventTracker;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.sdk.zeus.model.BaseDialogModel;
import com.didiglobal.driver.sdk.zeus.model.SheetModel;
import com.didiglobal.ui.popup.BottomPopup;
import com.didiglobal.ui.widget.ExtraInfoStyle;
import com.didiglobal.ui.widget.GlobalButtonGroup;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class SheetAction extends BaseDialogAction<SheetModel> {

    private BottomPopup sheet;
    /**
     * Assigned in performAction; getPriority and show dereference it, so neither works before
     * performAction.
     */
    private SheetModel model;
    /**
     * Weak so the queued sheet does not keep its Context alive; showDialog stops once it has been
     * cleared.
     */
    private WeakReference<Context> contextRef;

    @Override
    protected Class<SheetModel> getModelClass() {
        return SheetModel.class;
    }

    @Override
    public void dismiss() {
        DriverLogger.getInstance().info4("SheetAction dismissWindow");
        dismissDialog();
    }

    @Override
    public boolean isShowing() {
        if (sheet != null) {
            return sheet.isShowing();
        }

        return false;
    }

    @Override
    public int getPriority() {
        return model.priority;
    }

    @Override
    public void show() {
        // Without a built sheet, show does nothing and the route actions are not fired.
        if (sheet != null) {
            DriverLogger.getInstance().info4("SheetAction showWindow");
            sheet.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    DriverLogger.getInstance().info4("SheetAction mPopWindow.setOnShowListener onShow");
                    if (getCallback() != null) {
                        getCallback().onWindowShow(SheetAction.this);
                    }
                }
            });

            sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    DriverLogger.getInstance().info4("SheetAction mPopWindow.setOnShowListener onDismiss");
                    if (getCallback() != null) {
                        getCallback().onWindowDismiss(SheetAction.this);
                    }
                }
            });
            // Route actions fire every time the sheet is shown, just before it appears.
            routeAll(contextRef.get(), zeusId, model.actions);
            sheet.show();
        }
    }

    @Override
    protected void performAction(Context context, @NotNull SheetModel model) {
        contextRef = new WeakReference<>(context);
        this.model = model;
        // Models failing isLegal are ignored with no log; content without a valid extension goes
        // straight to showDialog with no content view.
        if (model != null && model.isLegal()) {
            if (model.content != null && model.content.hasValidExtension()) {
                renderContent(context, model.content);
            } else {
                showDialog(null, true);
            }
        }
    }

    @Override
    protected void dismissDialog() {
        // The close is tracked before the null check, so it is reported even when no sheet was
        // built.
        ZeusEventTracker.trackZeusClose(zeusId, "dialog");
        if (sheet != null) {
            sheet.dismiss();
        }
    }

    @Override
    protected boolean closeAfterAction() {
        return true;
    }

    @Override
    protected void showDialog(View contentView, boolean isNativeContent) {
        final Context context = contextRef.get();
        if (context == null) {
            DriverLogger.getInstance().info4("SheetAction showDialog mCtxRef.get() == null");
            return;
        }

        sheet = new BottomPopup(context);
        sheet.setCancelable(model.cancel);

        // The extra line appears only with non-empty text; its int style is turned into an
        // ExtraInfoStyle by toExtraStyle.
        if (model.extra != null && !TextUtils.isEmpty(model.extra.content)) {
            sheet.setExtraInfo(true, model.extra.content, toExtraStyle(model.extra.style));
        }

        if (!TextUtils.isEmpty(model.title)) {
            sheet.setTitleWithCloseButton(true, model.title, false);
        }

        if (!TextUtils.isEmpty(model.banner)) {
            sheet.setBanner(true, model.banner, false);
        }

        if (contentView != null) {
            sheet.setContentView(contentView);
        }

        // Only the first three buttons are used; a fourth or later entry is ignored.
        if (model.buttons != null && model.buttons.length > 0) {
            GlobalButtonGroup.Builder builder = new GlobalButtonGroup.Builder(context);
            builder.setUnionStyle(model.buttonUnion);

            BaseDialogModel.DialogButtonData button1 = model.buttons[0];
            builder.withButton1(button1.text, createButtonListener(context, zeusId, button1));

            if (model.buttons.length > 1) {
                BaseDialogModel.DialogButtonData button2 = model.buttons[1];
                builder.withButton2(button2.text, createButtonListener(context, zeusId, button2));
            }

            if (model.buttons.length > 2) {
                BaseDialogModel.DialogButtonData button3 = model.buttons[2];
                builder.withButton3(button3.text, createButtonListener(context, zeusId, button3));
            }

            sheet.setButton(builder.build());
        }

        // The sheet is only prepared here and becomes visible in show().
        ActionFactory.actionQueue.show(this);
    }

    /**
     * Style numbers map as 1 HIGHLIGHT, 2 SAFETY, 3 POSITIVE, 4 NORMAL; 0, negatives and anything
     * above 4 fall back to NEUTRAL.
     */
    private ExtraInfoStyle toExtraStyle(int style) {
        switch (style) {
            case 4:
                return ExtraInfoStyle.NORMAL;
            case 3:
                return ExtraInfoStyle.POSITIVE;
            case 2:
                return ExtraInfoStyle.SAFETY;
            case 1:
                return ExtraInfoStyle.HIGHLIGHT;
            default: return ExtraInfoStyle.NEUTRAL;
        }
    }
}
