/*
 * Same single phone-number method as PhoneView, declared as a separate type.
 */
package app.view;

import base.BaseInputContract;

public interface PhoneInfoView extends BaseInputContract {
    String getPhone();

    /** Shows the page's subtitle. */
    void setSubtitle(String subtitle);
}
