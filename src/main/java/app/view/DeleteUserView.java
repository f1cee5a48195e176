/*
 * View contract for user deletion that shows the content items from the response, an error message
 * or a tip.
 */
package app.view;

import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;

import java.util.List;

import base.BaseInputContract;

public interface DeleteUserView extends BaseInputContract {
    void showUserContents(List<DeleteUserResponse.DeleteContent> contents);

    void showUserError(String error_msg);

    void showUserTip(String tip);
}
