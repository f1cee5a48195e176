/*
 * View contract that supplies the entered country code, name and region name.
 */
package app.view;

import base.BaseInputContract;

public interface UserInfoView extends BaseInputContract {
    String getCountryCode();

    String getName();

    String getRegionName();
}
