/*
 * Callback receiving each non-ignored EventReporter that NetworkParamsDispatcher fans out.
 */
package app.monitor.intercept;

import com.didiglobal.tool.domainmonitor.urlconnection.EventReporter;

public interface NetworkParamsListener {
    void onNetworkParams( EventReporter networkParam);
}
