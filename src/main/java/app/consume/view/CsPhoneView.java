/*
 * View contract that shows a phone number, either as a plain string or from a default-number data
 * bean, and reports network errors.
 */
package app.consume.view;

import com.didi.consume.phone.model.CsDefaultPhoneNumberResp;

public interface CsPhoneView {
    void showPhone(String phoneNumber);

    void onNetworkError();

    //电话号码行为
    void showDefaultPhone(CsDefaultPhoneNumberResp.DataBean dataBean);
}
