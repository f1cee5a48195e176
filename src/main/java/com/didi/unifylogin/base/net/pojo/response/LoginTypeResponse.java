/*
 * Reads the login_type_list string array from a response; the list is null when the key is absent.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginTypeResponse extends BaseResponse implements Serializable {

    @SerializedName("login_type_list")
    private List<String> loginTypeList;

    public List<String> getLoginTypeList() {
        return loginTypeList;
    }
}
