/*
 * Adds a ticket to the BaseParam fields; the JSON key is the field name, and the setter does not
 * chain.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class RoutingLocationParam extends BaseParam {
    private String ticket;

    public RoutingLocationParam(Context ctx, int countryId) {
        super(ctx, countryId);
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
