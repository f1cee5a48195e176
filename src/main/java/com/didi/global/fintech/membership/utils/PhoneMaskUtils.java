/*
 * Masks and formats phone numbers for display. maskPhone keeps a short head and tail and replaces
 * the middle with bullets. formatPhoneNumber takes the current country from MembershipState2,
 * strips existing spaces, then inserts spaces wherever that country's phone pattern has them.
 */
package com.didi.global.fintech.membership.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp;
import com.didi.sdk.util.TextUtil;

public class PhoneMaskUtils {

    public static String maskPhone(String phone) {

        if (!TextUtils.isEmpty(phone) && phone.length() >= 2) {
            String maskedPhone = phone;

            // At most 3 characters, and never more than half, stay visible at each end:
            // "13812345678" keeps "138" and "678" with five bullets between them, while "1234"
            // keeps "12" and "34" and shows no bullets.
            int lengthHalf = phone.length() / 2;

            String str = lengthHalf > 3 ? phone.substring(0, 3) : phone.substring(0, lengthHalf);

            String str_2;
            if (phone.length() - lengthHalf > 3) {
                str_2 = phone.substring(phone.length() - 3, phone.length());
            } else {
                str_2 = phone.substring(lengthHalf, phone.length());
            }
            int count = phone.length() - str.length() - str_2.length();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(str);
            for (int i = 0; i < count; i++) {
                stringBuffer.append("•");
            }

            stringBuffer.append(str_2);
            return stringBuffer.toString();
        }
        // Null, empty and one-character input come back unchanged.
        return phone;
    }

    public static String removeSpaces(String phone) {
        if (TextUtils.isEmpty(phone)) return "";
        return phone.replaceAll(" ", "");
    }

    public static String formatPhoneNumber(String phone) {
        CountryListResp.CountryData currentCountry = MembershipState2.INSTANCE.getCurrentCountry();
        return formatWithCountryPattern(phone, currentCountry);
    }

    public static String formatWithCountryPattern(@NonNull String phone, CountryListResp.CountryData currentCountry) {
        if (TextUtils.isEmpty(phone) || currentCountry == null) return phone;

        String pattern = currentCountry.getCellFormat();
        if (TextUtil.isEmpty(pattern)) return phone;

        String phoneTemp = removeSpaces(phone);

        StringBuffer buffer = new StringBuffer();

        int i = 0;

        // Only spaces in the pattern matter; other pattern characters just mark positions. A space
        // at pattern index i is written before the digit and i skips past it, so pattern "00 000"
        // turns "12345" into "12 345". Digits past the end of the pattern are appended without
        // spaces.
        for (char ch : phoneTemp.toCharArray()) {

            if (i < pattern.length() && pattern.charAt(i) == ' ') {
                buffer.append(' ');
                buffer.append(ch);
                i++;
            } else {
                buffer.append(ch);
            }

            i++;
        }


        return buffer.toString();
    }

}
