/*
 * View contract for deletion reasons that shows reason items or an empty state, shows a tip, and
 * returns reasons as strings.
 */
package app.view;

import com.didi.unifylogin.view.adpter.DeleteAccountReasonsAdapter;

import java.util.List;

import base.BaseInputContract;

public interface DeleteReasonView extends BaseInputContract {
    List<String> getReasons();

    void showReasonTip(String tip);

    void showReasons(List<DeleteAccountReasonsAdapter.ReasonItem> reasons);

    void showReasonsEmpty();
}
