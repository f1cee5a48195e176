/*
 * Builds a centered AnimatedPopupDialog from a DialogModel and places it on ActionFactory's
 * priority queue instead of showing it at once. performAction keeps the model and a weak context,
 * renders optional content, and showDialog configures the dialog from the model; show() then
 * attaches show and dismiss listeners that report to getCallback(), fires the model's route
 * actions and displays it. getPriority and isShowing expose the model's priority and the dialog's
 * state to the queue.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.facade.TerminalInfoProxy;
import app.tracking2.ZeusEventTracker;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.common.theme.DarkModeManager;
import com.didiglobal.driver.sdk.zeus.model.BaseDialogModel;
import com.didiglobal.driver.sdk.zeus.model.DialogModel;
import com.didiglobal.driver.sdk.zeus.util.Common;
import com.didiglobal.ui.popup.AnimatedPopupDialog;
import com.didiglobal.ui.popup.GlobalDialogAction;
import com.garvidor.didi.util.DensityUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class DialogAction extends BaseDialogAction<DialogModel> {

    /**
     * Set in performAction; getPriority reads it, so getPriority fails if called before
     * performAction.
     */
    private DialogModel model;
    private AnimatedPopupDialog mDialog;
    /**
     * Weak so a pending render or a queued dialog does not keep the Context alive; showDialog
     * gives up once it has been cleared.
     */
    private WeakReference<Context> mCtxRef;

    @Override
    protected Class<DialogModel> getModelClass() {
        return DialogModel.class;
    }

    @Override
    public void dismiss() {
        DriverLogger.getInstance().info4("DialogAction dismissWindow");
        dismissDialog();
    }


    @Override
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }

        return false;
    }

    @Override
    public int getPriority() {
        return model.priority;
    }

    @Override
    public void show() {
        // If showDialog never built a dialog, for example after a null render or a cleared
        // context, show does nothing and no route actions fire.
        if (mDialog != null) {
            DriverLogger.getInstance().info4("DialogAction showWindow");
            mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    DriverLogger.getInstance().info4("DialogAction mDialog.setOnShowListener onShow");
                    if (getCallback() != null) {
                        getCallback().onWindowShow(DialogAction.this);
                    }
                }
            });

            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    DriverLogger.getInstance().info4("DialogAction mDialog.setOnDismissListener onDismiss");
                    if (getCallback() != null) {
                        getCallback().onWindowDismiss(DialogAction.this);
                    }
                }
            });
            // Route actions run each time show is called, just before the dialog appears.
            routeAll(mCtxRef.get(), zeusId, model.actions);
            mDialog.show();
        }
    }

    @Override
    protected void performAction(Context context, @NotNull DialogModel model) {
        mCtxRef = new WeakReference<>(context);
        this.model = model;
        // A model failing isLegal is dropped with no log, so neither the dialog nor the queue sees
        // it. Content without a valid extension skips rendering and the dialog is built with no
        // content view.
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
        DriverLogger.getInstance().info4("DialogAction dismiss");
        // The close is tracked even when no dialog was ever built.
        ZeusEventTracker.trackZeusClose(zeusId, "dialog");
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected boolean closeAfterAction() {
        return false;
    }

    @Override
    protected void showDialog(View contentView, boolean isNativeContent) {
        DriverLogger.getInstance().info4("DialogAction showDialog contentView = " + contentView);
        if (mCtxRef.get() == null) {
            DriverLogger.getInstance().info4("DialogAction showDialog mCtxRef.get() == null");
            return;
        }
        final Context context = mCtxRef.get();
        mDialog = new AnimatedPopupDialog(context);

        mDialog.setDarkMode(DarkModeManager.instance.isActive());

        String osVersion = TerminalInfoProxy.getInstance().getOsVersion();
        mDialog.setCountry("brazil".equalsIgnoreCase(osVersion) ? "brazil" : "global");

        // Background color applies only to non-native content; a parse result of -1 leaves the
        // container color unchanged.
        if (!isNativeContent && !TextUtils.isEmpty(model.bgColor)) {
            int color = Common.safeParseColor(model.bgColor);
            if (color != -1) {
                mDialog.setContainerColor(color);
            }
        }

        // width is in dp and converted to pixels; zero or a negative value keeps the dialog's own
        // width.
        if (model.width > 0) {
            mDialog.setContainerWidth(DensityUtils.dpToPx(model.width));
        }

        mDialog.setAnimateOnAttach(model.hasCorner);

        if (!TextUtils.isEmpty(model.title)) {
            mDialog.setTitle(model.title);
        }

        if (contentView != null) {
            mDialog.setContent(contentView);
            if (!isNativeContent) {
                mDialog.setContentEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(model.banner)) {
            mDialog.setImageUrl(model.banner);
        }

        mDialog.setCancelable(model.cancel);

        if (model.buttons != null && model.buttons.length > 0) {
            GlobalDialogAction[] actions = new GlobalDialogAction[model.buttons.length];
            for (int i = 0; i < actions.length; i++) {
                BaseDialogModel.DialogButtonData button = model.buttons[i];
                // Each button's listener runs its nested actions through BaseDialogAction and may
                // then dismiss this dialog.
                actions[i] = new GlobalDialogAction(button.text, createButtonListener(context, zeusId, button), false);
            }
            mDialog.setActions(actions);
        }

        // The dialog is only built here; it becomes visible in show(), not in this method.
        ActionFactory.actionQueue.show(this);
    }
}
