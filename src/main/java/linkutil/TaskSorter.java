/*
 * Orders the page-link tasks so that every task comes after the tasks it depends on. While doing
 * so it fills the dispatcher's maps: one instance per task class, each class's dependents and each
 * class's dependencies. A dependency on a class that was never queued, or a cycle, throws.
 */
package linkutil;

import com.didi.globallink.task.LinkTask;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TaskSorter {
    private TaskSorter() {
    }

    /**
     * Kahn's topological sort; the three maps passed in are filled as it goes and are never
     * cleared first, so the caller's maps come back holding this run's tasks, dependents and
     * dependencies.
     */
    public static List<LinkTask> sort(List<LinkTask> tasks,
            HashMap<Class<? extends LinkTask>, LinkTask> instances,
            HashMap<Class<? extends LinkTask>, List<Class<? extends LinkTask>>> children,
            HashMap<Class<? extends LinkTask>, List<Class<? extends LinkTask>>> parents) {
        // A LinkedHashMap keeps the input order, so tasks with no dependencies come out in the
        // order they were queued, and the same input always gives the same order.
        Map<Class<? extends LinkTask>, Integer> inDegree = new LinkedHashMap<>();
        for (LinkTask task : tasks) {
            instances.put(task.getClass(), task);
            inDegree.put(task.getClass(), 0);
        }
        for (LinkTask task : tasks) {
            List<Class<? extends LinkTask>> dependencies = task.getDependencies();
            if (dependencies == null) {
                continue;
            }
            for (Class<? extends LinkTask> dependency : dependencies) {
                // The loop above has already put every queued class into instances, so a task may
                // depend on one listed after it.
                if (!instances.containsKey(dependency)) {
                    throw new IllegalStateException(task.getClass().getSimpleName() + " depends on "
                            + dependency.getSimpleName() + ", which was not added");
                }
                List<Class<? extends LinkTask>> dependents = children.get(dependency);
                if (dependents == null) {
                    dependents = new ArrayList<>();
                    children.put(dependency, dependents);
                }
                dependents.add(task.getClass());
                List<Class<? extends LinkTask>> own = parents.get(task.getClass());
                if (own == null) {
                    own = new ArrayList<>();
                    parents.put(task.getClass(), own);
                }
                own.add(dependency);
                // The count is the number of the task's dependencies not yet placed; a task
                // depending on A and B starts at 2.
                inDegree.put(task.getClass(), inDegree.get(task.getClass()) + 1);
            }
        }
        Deque<Class<? extends LinkTask>> ready = new ArrayDeque<>();
        for (Map.Entry<Class<? extends LinkTask>, Integer> entry : inDegree.entrySet()) {
            if (entry.getValue() == 0) {
                ready.add(entry.getKey());
            }
        }
        List<LinkTask> sorted = new ArrayList<>();
        // Example: with C depending on A and B, ready starts as [A, B]. Polling A drops C to 1,
        // polling B drops it to 0 and queues it, so the result is A, B, C.
        while (!ready.isEmpty()) {
            Class<? extends LinkTask> current = ready.poll();
            sorted.add(instances.get(current));
            List<Class<? extends LinkTask>> dependents = children.get(current);
            if (dependents == null) {
                continue;
            }
            for (Class<? extends LinkTask> dependent : dependents) {
                int left = inDegree.get(dependent) - 1;
                inDegree.put(dependent, left);
                if (left == 0) {
                    ready.add(dependent);
                }
            }
        }
        // A class in a cycle never drops to zero, so it is never polled. If A and B depend on each
        // other, both stay at 1 and sorted stays empty.
        if (sorted.size() != inDegree.size()) {
            throw new IllegalStateException("page-link tasks depend on each other in a cycle");
        }
        return sorted;
    }
}
