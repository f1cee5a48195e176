package startcheck;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import chain.StartCheckChain;

import com.didiglobal.driver.core.gsui.main.start.StartCheckTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the launch page's start-up checks one after the other. addTask attaches each task to the
 * host page; start runs them in the order added. A task that reports a negative code stops the
 * chain at once and that code goes to the callback; otherwise the callback gets the last task's
 * result (0, fixed) once every task has passed, or at once when there is no task.
 */
public class StartCheckManager {

    public interface Callback {
        void onResult(int code, boolean fixed);
    }

    private final List<StartCheckTask> tasks = new ArrayList<>();

    public void addTask(Activity host, StartCheckTask task) {
        task.attach((FragmentActivity) host);
        tasks.add(task);
    }

    public void start(final Callback callback) {
        new StartCheckChain() {
            private int next = 0;

            @Override
            public void proceed(int code, boolean fixed) {
                if (code < 0 || next >= tasks.size()) {
                    callback.onResult(code, fixed);
                    return;
                }
                tasks.get(next++).startCheck(this);
            }
        }.proceed(0, true);
    }
}
