/*
 * View contract that supplies the entered code and its hint text.
 */
package app.view;

import base.BaseInputContract;

public interface CodeView extends BaseInputContract {
    String getCode();

    String getCodeHint();
}
