/*
 * View contract with one method that supplies a token string.
 */
package app.view;

import base.BaseInputContract;

public interface TokenView extends BaseInputContract {
    String getToken();
}
