/*
 * Turns a pushed order id into a lower id. It decodes the input twice from Base64, parses the text
 * as a long, and keeps only the top 18 bits and the bottom 32 bits. Any failure along the way
 * returns the input unchanged.
 */
package com.didiglobal.driver.analysis;

import android.util.Base64;

import com.didichuxing.driver.sdk.log.DriverLogger;

public class OrderIdCodec {

    public static String decodeOrderId(String pushInfo) {
        String lowOrderId = pushInfo;
        try {
            byte[] decodedBytes = Base64.decode(pushInfo.getBytes(), Base64.NO_WRAP);
            decodedBytes = Base64.decode(decodedBytes, Base64.NO_WRAP);
            String orderIdText = new String(decodedBytes);
            long pushOrderId = Long.parseLong(orderIdText);
            orderIdText = Long.toBinaryString(pushOrderId);

            // 做位运算
            if (orderIdText.length() <= 64) {
                // Left-padding to 64 digits fixes each index to one bit: index 0 is bit 63 and
                // index 63 is bit 0.
                while (orderIdText.length() != 64) {
                    orderIdText = "0" + orderIdText;
                }
                // Indices 0-17 are bits 63..46 and indices 32-63 are bits 31..0, so bits 45..32
                // are dropped.
                String orderPubConfir = orderIdText.substring(0, 18);
                String passengerCount = orderIdText.substring(32, 64);
                String param1 = Long.valueOf(passengerCount, 2).toString();
                Long param2 = Long.parseLong(Long.valueOf(orderPubConfir, 2).toString());
                // Example: for (5<<46)|(3<<32)|9 the top part is 5 and the low part is 9, giving
                // (5<<32)|9 = 21474836489; the 3 is lost.
                param2 <<= 32;
                lowOrderId = String.valueOf(param2 | Long.parseLong(param1));
            }
        } catch (Exception e2) {
            DriverLogger.getInstance().debug("反解64位订单号异常\n" + e2);

            // Bad Base64, non-numeric text or a null input all end up here and return the input as
            // is, so null returns null.
            return pushInfo;
        }
        return lowOrderId;
    }
}
