/*
 * Ties CollectRule configs to the task factory: each rule gets its own LaunchCollector, and an
 * event is the rule's target when its type equals endType and its name equals endName, which also
 * serves as the task key.
 */
package app.collect;

import java.util.Objects;

import task.TaskFactory;
import callback.TaskHandler;
import trace3.TraceEvent;

/**
 * 收集任务管理器
 */
public class CollectRuleHandler extends TaskFactory<CollectRule> {
    @Override
    public Class<CollectRule> getConfigClass() {
        return CollectRule.class;
    }

    @Override
    public TaskHandler createHandler(CollectRule rule) {
        return new LaunchCollector(rule);
    }

    @Override
    public String getTaskKey(CollectRule rule) {
        return rule.endName;
    }

    @Override
    public boolean isMatch(CollectRule rule, TraceEvent event) {
        //检查当前事件是否是结束事件
        return rule.endType == event.type
                && Objects.equals(event.name, rule.endName);
    }
}
