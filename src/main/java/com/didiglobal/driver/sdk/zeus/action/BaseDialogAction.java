/*
 * Shared behaviour for popup actions: it renders optional content and then asks the subclass to
 * build its window, runs the nested actions attached to a pressed button, and routes to a list of
 * paths when the window opens. Subclasses supply how the window is shown and dismissed, and what
 * closeAfterAction reports to the click tracker.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.tracking2.ZeusEventTracker;

import com.didiglobal.driver.sdk.zeus.model.BaseDialogModel;
import com.didiglobal.driver.sdk.zeus.model.ZeusModel;
import com.didichuxing.driver.sdk.log.DriverLogger;

import router.UrlRouter;

public abstract class BaseDialogAction<T> extends BaseZeusAction<T> {

    protected abstract boolean closeAfterAction();

    protected abstract void showDialog(View contentView, boolean isNativeContent);

    protected abstract void dismissDialog();

    protected View.OnClickListener createButtonListener(Context context, String zeusId, BaseDialogModel.DialogButtonData button) {
        return v -> onButtonClicked(zeusId, button, context, v);
    }

    private void onButtonClicked(String zeusId, BaseDialogModel.DialogButtonData button, Context context, View v) {
        ZeusEventTracker.trackZeusButtonClick(zeusId, button.text, button.action);
        // closeAfterAction only feeds this click report; whether the window really closes is
        // decided below.
        ZeusEventTracker.trackPopupClick(zeusId, closeAfterAction(), null, params);

        // The window is dismissed after a click unless one of the button's actions intercepts; a
        // button with no actions always dismisses.
        boolean isClosed = true;
        if (button.action != null && button.action.length > 0) {
            for (ZeusModel action : button.action) {
                // once an action intercepts, the remaining actions are skipped
                isClosed = isClosed && !ActionFactory.execute(context, action);
            }
        }

        if (isClosed) {
            dismissDialog();
        }
    }

    private void routeTo(Context context, String routePath, Bundle params) {
        if (TextUtils.isEmpty(routePath)) {
            return;
        }
        UrlRouter.parse(routePath).r(params).A(context);
    }

    protected void routeAll(Context context, String zeusId, String[] actions) {
        // All paths share one Bundle carrying the zeus id under "id"; empty paths are skipped by
        // routeTo.
        if (context != null && actions != null && actions.length > 0) {
            Bundle params = new Bundle();
            for (String action : actions) {
                params.putString("id", zeusId);
                routeTo(context, action, params);
            }
        }
    }

    protected void renderContent(Context context, BaseDialogModel.Content content) {
        ContentRenderer.renderAsync(context, content, new ContentRenderer.RenderCallback() {

            @Override
            public void onRendered(View contentView, boolean isNativeContent) {
                // Without a view the window is never built, so a missing renderer or a failed
                // render leaves no popup at all.
                if (contentView == null) {
                    DriverLogger.getInstance().logAndReport("DialogContentFactory renderAsync view == null");
                    return;
                }

                showDialog(contentView, isNativeContent);
            }
        });
    }
}
