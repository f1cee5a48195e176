/*
 * Starts a background countdown when the request's customData has a duration in seconds, and calls
 * onTimeout if no event is added to the context before it expires. The runnable records the event
 * count when it is created and polls it, so any growth of the events list counts as activity.
 * Without customData or a duration entry, no countdown starts.
 */
package flow;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;
import com.didiglobal.lambo.looper.SharedExecutor;

import java.util.Map;

/**
 * 状态超时处理
 * ============================================================
 * 按下发的 duration（秒）倒计时，期间未收到新事件则回调 callback.onTimeout()
 */
public class TimingDetection implements FlowListener {

    @Override
    public void handle(FlowContext context) {
        Map<String, String> customData = context.request.customData;
        if (customData == null) {
            return;
        }

        String durationStr = customData.get("duration");
        if (durationStr == null) {
            return;
        }

        // For example, "5" gives 5000 ms with a 500 ms poll interval. A non-numeric value throws
        // NumberFormatException to the caller, and "0" gives a zero timeout that fires on the
        // first check.
        int duration = Integer.parseInt(durationStr) * 1000;
        int interval = duration / 10;
        new CountDownRunnable(context, duration, interval).start();
    }

    private class CountDownRunnable implements Runnable {

        private final FlowContext flow;

        private final int initialSize;

        private final long timeoutMs;

        private final long intervalMs;

        private final long startTime;

        public CountDownRunnable(FlowContext flow, long timeoutMs, long intervalMs) {
            this.flow = flow;
            this.initialSize = flow.events.size();
            this.timeoutMs = timeoutMs;
            this.intervalMs = intervalMs;
            this.startTime = System.currentTimeMillis();
        }

        public void start() {
            ThreadHookUtils.executeHookedOn("com.didiglobal.lambo.flow.function.TimingDetectionRunnable$CountDownRunnable:68", "ThreadPool",
                    SharedExecutor.getInstance().getExecutor(), this);
        }

        // 轮询等待新事件，直至超时
        @Override
        public void run() {
            while (flow.events.size() == initialSize) {
                // Remaining time. Sleeping at most one interval limits how late a new event or the
                // deadline is noticed.
                long duration = timeoutMs - (System.currentTimeMillis() - startTime);
                if (duration <= 0) {
                    break;
                }
                try {
                    Thread.sleep(Math.min(duration, intervalMs));
                } catch (Exception e) {
                    // An interrupted sleep stops polling early, and the check below may then call
                    // onTimeout before the full duration has passed.
                    break;
                }
            }
            // Checked again because the loop ends on a new event, on timeout and on interruption
            // alike.
            if (flow.events.size() == initialSize) {
                flow.callback.onTimeout();
            }
        }
    }
}
