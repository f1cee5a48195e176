/*
 * Extends TouchUserRegisterParam with one extra field, login_sessionid, which is sent under that
 * name.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SyncOMGLogParam extends TouchUserRegisterParam {

    public String login_sessionid;

    public SyncOMGLogParam(Context context, int countryId) {
        super(context, countryId);
    }
}
