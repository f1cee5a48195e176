/*
 * What a login page offers its presenter (AbstractLoginPresenter): the flow's shared messenger, the
 * state the page stands for, a loading indicator, and the two ways the page leaves the flow
 * (closing after the next jump, or ending the whole flow with a result code).
 */
package loginview;

import android.app.Activity;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.LoginState;

public interface BaseInputContract {
    FragmentMessenger getMessenger();

    LoginState getCurrentState();

    /** Whether the page closes once the flow has moved to the next state. */
    void setFinishAfterJump(boolean finish);

    /** Ends the login flow with the given result code (-1 when nothing follows). */
    void finishFlow(int resultCode);

    /** Whether, after a login reply, the server is asked for the follow-up actions. */
    boolean shouldQueryActions();

    void showLoading(String text);

    /** Opens the page of the given state (the dispatcher calls this when the flow moves on). */
    void transform(LoginState from, LoginState to);

    void hideLoading();

    /** Shows an error text on the page. */
    void showErrorMessage(String message);

    /** The same, under the name some presenters use. */
    default void showError(String message) {
        showErrorMessage(message);
    }

    /** Shows the error text of a string resource. */
    default void showErrorRes(int resId) {
        Activity activity = getActivity();
        if (activity != null) {
            showErrorMessage(activity.getString(resId));
        }
    }

    /** Sets the result the flow's activity ends with, without ending it. */
    default void setResult(int resultCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode);
        }
    }

    /** Ends the flow with an Activity result code (RESULT_OK, RESULT_CANCELED). */
    void finishWithResult(int resultCode);

    Activity getActivity();
}
