/*
 * View contract for the manual deletion flow that shows the manual's content items, a success
 * state or a tip.
 */
package app.view;

import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;

import java.util.List;

import base.BaseInputContract;

public interface DeleteManualView extends BaseInputContract {
    void showManualContents(List<GetDeleteAccountManualResponse.DeleteContent> contents);

    void showManualSuccess();

    void showManualTip(String tip);

    /** Shows the warning above the manual. */
    void setHint(String hint);
}
