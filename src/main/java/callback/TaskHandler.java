/*
 * A trace-event handler that a TaskFactory may create switched off. It handles the event that
 * matched it and is then finished, unless it says otherwise.
 */
package callback;

public interface TaskHandler extends Handler2 {
    boolean isEnabled();

    @Override
    default boolean isFinished() {
        return true;
    }
}
