/*
 * View contract with one method that supplies a phone number string.
 */
package app.view;

import base.BaseInputContract;

public interface PhoneView extends BaseInputContract {
    String getPhone();
}
