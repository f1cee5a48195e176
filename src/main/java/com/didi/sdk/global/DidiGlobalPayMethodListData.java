/*
 * The pay-method list page's data: where it was entered from, the list it starts with and the
 * actions it runs on skip or next, and the result it returns (the selected methods).
 */
package com.didi.sdk.global;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DidiGlobalPayMethodListData {

    public enum Entrance {
        FROM_SIDEBAR,
        FROM_UNIFIED_PAY,
        FROM_PAY_ESTIMATION,
        FROM_GUIDE,
        FROM_BIKE,
        FROM_DRIVER_H5
    }

    /** One pay method: its channel, its card, its combine tag and whether it covers the price. */
    public static class PayMethodInfo implements Serializable {
        public int channelId;
        public String cardIndex;
        public String combineTag;
        public boolean isSufficient;
        /** JSON with the add-card settings of channel 150. */
        public String toAddCardInfo;
    }

    public static class PayMethodListParam implements Serializable {
        public Entrance from;
        public List<PayMethodInfo> list;
        public String skipAction;
        public String nextAction;

        public PayMethodListParam() {
        }

        public PayMethodListParam(Entrance from) {
            this.from = from;
        }
    }

    public static class PayMethodListResult implements Serializable {
        public boolean hasRefreshed;
        public String combinedTags;
        public List<PayMethodInfo> selectedPayMethods = new ArrayList<>();
    }
}
