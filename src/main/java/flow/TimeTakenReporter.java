/*
 * Reports the time between the two most recent events as time_taken through a silent onFinished
 * call.
 */
package flow;

import com.didiglobal.lambo.flow.model.ExecutionRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理流程用时统计
 */
public class TimeTakenReporter implements FlowListener {

    @Override
    public void handle(FlowContext context) {
        int size = context.events.size();
        // With fewer than two events nothing is reported. For example, events with when 1000 and
        // 1350 report 350.
        if (size >= 2) {

            // 两条事件之间的时间差

            ExecutionRecord current = context.events.get(size - 1);
            ExecutionRecord previous = context.events.get(size - 2);

            Map<String, Object> map = new HashMap<>(1);
            map.put("time_taken", current.when - previous.when);
            context.callback.onFinished(map, true);
        }
    }
}
