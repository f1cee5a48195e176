/*
 * Reports cancellation by calling onCancel on the context's callback, which must be set.
 */
package flow;

/**
 * 取消事件处理类
 */
public class CancelHandler implements FlowListener {

    @Override
    public void handle(FlowContext context) {
        context.callback.onCancel();
    }
}
