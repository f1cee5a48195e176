/*
 * Supplies IM configuration inputs: the product ids for the current account and the resource ids
 * the IM screens use for title bar styling.
 */
package com.didichuxing.driver.sdk.im;

import app.facade.SessionInfoProxy;

import com.didichuxing.driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMResources {

    /**
     * Returns at most one id: the account's business id (flags) when an account exists and the id is
     * positive, otherwise an empty list.
     */
    public static List<Integer> getBadgeCounts() {
        List<Integer> productIdLst = new ArrayList<>();
        int id = 0;
        if (SessionInfoProxy.getInstance().getAccount() != null) {
            id = SessionInfoProxy.getInstance().getAccount().flags;
        }
        if (id > 0) {
            productIdLst.add(id);
        }
        return productIdLst;
    }

    /**
     * A new map is built on each call, so each config gets its own copy.
     */
    public static Map<String, Integer> getResourceMap() {
        Map<String, Integer> resourceMap = new HashMap<>();
        resourceMap.put("im_nomix_titlebar_bg", R.color.driver_sdk_title_bar_background_normal);
        resourceMap.put("im_nomix_color_titlebar_text", android.R.color.white);
        resourceMap.put("im_nomix_titlebar_textsize", R.dimen.font_size_im);
        resourceMap.put("im_common_title_bar_btn_back_selector", R.drawable.driver_sdk_selector_title_back);

        return resourceMap;
    }
}
