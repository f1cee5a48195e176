/*
 * The face-check agreement's answer from its web page: the page's "agree" code, 0 when the page
 * gave none (also the default answer sent when the page closes without one).
 */
package events;

public class AgreementResultEvent {
    public final int code;

    public AgreementResultEvent() {
        this(0);
    }

    public AgreementResultEvent(int code) {
        this.code = code;
    }
}
