/*
 * Shows a toast whose content view is built by a DataEntity, and drops calls that come within 100
 * ms of the previous show. Each show builds a fresh view sized to its content and hands it to the
 * platform Toast; any exception along the way is logged rather than thrown. A handler keyed on
 * message code 100 clears the showing flag and removes a view, passed as the first element of an
 * Object array, from the window manager.
 */
package com.didi.sdk.util.toast.dtoast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.util.DataEntity;
import com.didi.sdk.view.dialog.PickerConfigManager;

public class DToast extends Toast {

    private Logger logger = LoggerFactory.getLogger("DToast");
    private final int messageWhat = 100;
    private final int defaultDelay = 100;
    /**
     * Minimum gap in milliseconds between accepted show calls; a call 50 ms after the last one
     * returns without doing anything.
     */
    private final long minShowInterval = 100;
    private long lastShowTime = 0;
    private boolean isShowing = false;

    // appContext
    private Context appContext;
    WindowManager windowManager;

    private DataEntity entity;

    // 收到消息时移除已添加的视图
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == messageWhat) {
                logger.info("process DEFAULT_MESSAGE_WHAT");
                // The message object must be an Object array whose first element is the View to
                // remove; anything else throws a ClassCastException here.
                View view = (View) ((Object[]) message.obj)[0];

                isShowing = false;
                // Only views still attached to a window are removed, so a view that is already
                // gone is never passed to removeView.
                if (view.getParent() != null) {
                    windowManager.removeView(view);
                }
            }
            return false;
        }
    });

    public DToast(Context context, DataEntity entity) {
        super(context);
        this.appContext = context.getApplicationContext();
        this.entity = entity;
    }

    /**
     * ContentView
     */
    private View createContentView() {
        return entity.createView();
    }

    @Override
    public void show() {
        if (System.currentTimeMillis() - lastShowTime < minShowInterval) {
            return;
        }
        try {
            // The timestamp is taken before the view is built, so even a show that fails below
            // still blocks calls for the next 100 ms.
            lastShowTime = System.currentTimeMillis();
            PickerConfigManager.getInstance().apply();
            View view = createContentView();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setView(view);
            super.show();
        } catch (Exception e) {
            logger.info("toast error:" + e.getMessage());
        }
    }

}
