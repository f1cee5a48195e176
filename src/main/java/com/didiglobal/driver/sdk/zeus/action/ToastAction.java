/*
 * Shows an IconToast with the model's content text and icon as soon as the action runs; unlike
 * dialog and sheet actions it is never placed on ActionFactory's priority queue.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.content.Context;

import com.didiglobal.driver.sdk.zeus.model.ToastModel;
import com.didiglobal.ui.widget.IconToast;

import org.jetbrains.annotations.NotNull;

public class ToastAction extends BaseZeusAction<ToastModel> {

    @Override
    protected Class<ToastModel> getModelClass() {
        return ToastModel.class;
    }

    @Override
    protected void performAction(Context context, @NotNull ToastModel model) {
        IconToast.showToast(context, model.content, model.icon);
    }
}
