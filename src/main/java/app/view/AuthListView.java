/*
 * View contract whose list is refreshed with the Auth entries passed to updateListView.
 */
package app.view;

import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;

import java.util.List;

import base.BaseInputContract;

public interface AuthListView extends BaseInputContract {
    void updateListView(List<AuthListResponse.Auth> auths);
}
