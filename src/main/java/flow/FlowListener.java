/*
 * Single callback through which each flow step acts on a shared FlowContext.
 */
package flow;

public interface FlowListener {

    /**
     * handles the flow context
     *
     * @param flowContext
     */
    void handle(FlowContext flowContext);
}
