/*
 * Pairs an SctxStateEnum with an exception flag that starts false. Only the state has a getter, so
 * outside code sees the flag only through toString, which prints it as isExceptionState.
 */
package map.nav;

import com.didi.map.sdk.nav.inertia.SctxStateEnum;

public class SctxStateInfo {
    private SctxStateEnum state;
    private boolean exception = false;

    public void setState(SctxStateEnum state) {
        this.state = state;
    }

    public void setExceptionState(boolean isExceptionState) {
        this.exception = isExceptionState;
    }

    public SctxStateEnum getState() {
        return state;
    }

    @Override
    public String toString() {
        return "SctxStateInfo{" +
                "state=" + state +
                ", isExceptionState=" + exception +
                '}';
    }
}
