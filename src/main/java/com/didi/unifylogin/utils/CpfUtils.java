/*
 * The Brazilian CPF (taxpayer number, 11 digits) as the change-phone pages take it: format gives
 * the number as it is sent, its digits without the input mask's dots and dash; mask writes digits
 * in the input mask (000.000.000-00) as far as they go.
 */
package com.didi.unifylogin.utils;

public final class CpfUtils {
    public static final int LENGTH = 11;

    private CpfUtils() {
    }

    public static String format(String cpf) {
        if (cpf == null) {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < cpf.length(); i++) {
            char c = cpf.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    public static String mask(String digits) {
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < digits.length() && i < LENGTH; i++) {
            if (i == 3 || i == 6) {
                masked.append('.');
            } else if (i == 9) {
                masked.append('-');
            }
            masked.append(digits.charAt(i));
        }
        return masked.toString();
    }
}
