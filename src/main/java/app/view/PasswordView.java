/*
 * View contract that receives a password value and shows password errors.
 */
package app.view;

import base.BaseInputContract;

public interface PasswordView extends BaseInputContract {
    void setPassword(String password);

    void showPasswordError(String error_msg);
}
