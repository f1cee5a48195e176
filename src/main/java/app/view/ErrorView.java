/*
 * View contract for a general error, a network error, or a retry error with count and wait time.
 */
package app.view;

import base.BaseInputContract;

public interface ErrorView extends BaseInputContract {
    void showErrorView();

    void showNetworkError();

    void showRetryError(int retryCount, long waitTime);
}
