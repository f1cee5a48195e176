/*
 * Body of the bind-email request: the new address, the code sent to it (code_type 2 for an e-mail
 * code), the signed-in ticket, the kind of user and bind scene the Flutter page gives, and the
 * code's session.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class BindEmailByEmailCodeParam extends BaseParam {
    @SerializedName("new_email")
    public String newEmail;
    public String code;
    @SerializedName("code_type")
    public int codeType;
    public String ticket;
    public int user_type_new;
    public int bind_email_scene;
    public String session_id;

    public BindEmailByEmailCodeParam(Context context, int scene) {
        super(context, scene);
    }
}
