/*
 * The add-card entries of the pay-method list as the server sends them: one row per card kind
 * that can be added, with its name, message, discount title and tags, market extension and the
 * log data reported with it.
 */
package com.didi.sdk.global.sign.model.local;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class AddCardModel implements Serializable {

    public List<AddCardItemModel> add_card_list;

    public static class AddCardItemModel implements Serializable {

        public String market_ext;

        public String payment_select_name;

        public String show_msg;

        public String discount_title;

        public List<String> discount_tags;

        public JsonObject log_data;
    }
}
