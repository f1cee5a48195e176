/*
 * View contract for an authorization action that supplies a token and shows start, step, countdown
 * in seconds, done, retry, cancel, close and timeout states.
 */
package app.view;

import base.BaseInputContract;

public interface AuthActionView extends BaseInputContract {
    String getAuthToken();

    void showAuthCancel();

    void showAuthClose();

    void showAuthCount(int seconds);

    void showAuthDone();

    void showAuthRetry();

    void showAuthStart();

    void showAuthStep(int step);

    void showAuthTimeout();

    void showError(int messageRes);

    void showSuccess(int messageRes);
}
