/*
 * Reply of a request that signs the user in (by code, by password, by passkey, after setting a
 * password ...): the user's uid and ticket (the token later requests present), the cell and e-mail
 * of the account, its role and kind of user, the country it belongs to, and the credential the
 * server issued for the next sign-in.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

public class BaseLoginSuccessResponse extends BaseResponse {
    public long uid;
    public String ticket;
    public String cell;
    public String email;
    public int role;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("country_id")
    public int countryId;
    public String credential;
}
