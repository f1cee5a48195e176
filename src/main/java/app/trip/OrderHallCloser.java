/*
 * Finishes the topmost activity whose simple class name is OrderHallHorActivity, as the one
 * callback of DateUtils2, and reaches ActivityTracker's activity stack only through reflection.
 * Any exception from the lookup or from finish is swallowed, so a missing method or an absent
 * activity leaves the app unchanged.
 */
package app.trip;

import android.app.Activity;

import com.didiglobal.driver.common.ActivityTracker;

import java.util.List;

public class OrderHallCloser implements DateUtils2 {

    @Override
    public void finishOrderHallActivity() {
        try {
            // getInstance is invoked with a null receiver, so it has to stay a static method.
            Object instance = ActivityTracker.class.getMethod("getInstance").invoke(null);
            Object activityStack = ActivityTracker.class.getMethod("getActivityStack").invoke(instance);
            if (activityStack instanceof List) {
                List list = (List) activityStack;
                // Walk from the top of the stack and finish the first order hall activity found.
                for (int i = list.size() - 1; i >= 0; i--) {
                    Object activity = list.get(i);
                    if (activity instanceof Activity && "OrderHallHorActivity".equals(
                            activity.getClass().getSimpleName())) {
                        ((Activity) activity).finish();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

}
