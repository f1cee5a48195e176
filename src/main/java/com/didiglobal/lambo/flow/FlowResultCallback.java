/*
 * Receives one FlowExecutionResult through onResult.
 */
package com.didiglobal.lambo.flow;

import com.didiglobal.lambo.flow.model.FlowExecutionResult;

public interface FlowResultCallback {

    void onResult(FlowExecutionResult result);

}
