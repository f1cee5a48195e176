/*
 * What a card-verify page offers its presenter: its context, a loading indicator to show and
 * dismiss, and plain and completed toasts. CardVerifyBaseActivity implements it for every page.
 */
package verifyview;

import android.content.Context;

public interface CardVerifyView {
    Context getContext();

    void showLoadingDialog(String msg);

    void dismissLoadingDialog();

    void showToast(String msg);

    void showToastCompleted(String msg);
}
