/*
 * Common base for zeus actions: it keeps the zeus id and tracking map from bind, turns the JSON
 * payload given to doAction into the subclass's model class, and passes only a non-null model to
 * performAction. Its priority-window defaults (priority 0, never showing, no-op show and dismiss)
 * suit actions that display nothing; dialog and sheet actions override them.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.content.Context;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.sdk.zeus.util.Common;
import com.didiglobal.sdk.priority.AbstractPriorityWindow;
import com.google.gson.JsonObject;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class BaseZeusAction<T> extends AbstractPriorityWindow implements ZeusAction {

    /**
     * Set by bind, which ActionFactory calls before doAction; getName and the trackers in
     * subclasses read it.
     */
    protected String zeusId;
    protected Map<String, Object> params;

    @Override
    public void bind(String zeusId, Map<String, Object> params) {
        this.zeusId = zeusId;
        this.params = params;
    }

    @Override
    public final void doAction(Context context, JsonObject data) {
        T model = Common.safeFromJsonAs(data, getModelClass());
        // A null model from Common.safeFromJsonAs or a null context ends here with a log line, so
        // performAction never receives null.
        if (model == null || context == null) {
            DriverLogger.getInstance().info4("AbsZeusAction doAction"
                    + " model=" + model
                    + " context=" + context);
            return;
        }
        performAction(context, model);
    }

    @Override
    public String getName() {
        // For example a ToastAction bound to id abc is named "ToastAction zeusId=abc".
        return String.format("%s zeusId=%s", getClass().getSimpleName(), zeusId);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void show() {

    }

    @Override
    public void dismiss() {

    }

    protected abstract Class<T> getModelClass();

    protected abstract void performAction(Context context, @NotNull T model);
}
