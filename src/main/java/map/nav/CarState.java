/*
 * Mutable record of a car's route progress: current, previous and next RouteProgress, with times
 * for previous and next, an integer status, a priority, an Sctx state, active and locked flags,
 * and a timestamp. Every field is public and also has a setter, so any holder can change it
 * directly. reset brings the record back to its idle defaults.
 */
package map.nav;

import com.didi.map.sdk.nav.car.RouteProgress;
import com.didi.map.sdk.nav.inertia.SctxStateEnum;

public class CarState {
    // vars
    public RouteProgress current;
    public RouteProgress previous;

    public RouteProgress next;
    public int status;
    /**
     * Defaults to 99, and reset restores that value.
     */
    public int priority = 99;
    public SctxStateEnum sctxState;
    public boolean active = false;
    public boolean locked = false;
    public long previousTime;
    public long nextTime;
    public long timestamp;

    public int getStatus() {
        return status;
    }

    public RouteProgress getCurrent() {
        return current;
    }

    // constants
    public static class Levels {
        public static int LEVEL_LOW = 3;
        public static int LEVEL_MID = 4;
        public static int LEVEL_HIGH = 5;
    }

    /**
     * Clears the active flag, the progress entries, both times, priority and status, but leaves
     * locked, sctxState and timestamp unchanged.
     */
    public void reset() {
        active = false;
        current = null;
        previous = null;
        previousTime = 0;
        next = null;
        nextTime = 0;
        priority = 99;
        status = 0;
    }

    public void setPrevious(RouteProgress previous) {
        this.previous = previous;
    }

    public void setPreviousTime(long previousTime) {
        this.previousTime = previousTime;
    }


    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setSctxState(SctxStateEnum sctxState) {
        this.sctxState = sctxState;
    }

    public void setCurrent(RouteProgress current) {
        this.current = current;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }

    public void setNext(RouteProgress next) {
        this.next = next;
    }
}
