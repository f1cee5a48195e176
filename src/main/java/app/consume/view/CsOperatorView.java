/*
 * View contract that takes the whole operator list response and reports network errors.
 */
package app.consume.view;

import com.didi.consume.phone.model.CsOperatorListResp;

public interface CsOperatorView {
    //运营商展示
    void showOperators(CsOperatorListResp csOperatorListResp);

    void onNetworkError();
}
