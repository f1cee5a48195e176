/*
 * Contract built on BasePresenter rather than BaseInputContract that supplies email, domain, hint
 * and status strings and shows a promo configuration.
 */
package app.view;

import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;

import base.BasePresenter;

public interface EmailView extends BasePresenter {
    String getEmail();
    String getEmailDomain();
    String getEmailHint();
    String getEmailStatus();
    void showPromo(SetEmailResponse.PromoConfig promoConfig);
    // The sign-up info page's other fields and its error line (EmailInputPresenter).
    String getFirstName();
    String getLastName();
    String getPromoCode();
    void setError(CharSequence error);
}
