/*
 * Supplies ready-made strings for setCharacterLists: the 26 Latin letters in both cases, and the
 * ten digits.
 */
package com.didi.global.fintech.cashier.ui.widget.tickerview;

public class CharacterSets {

    public static String getUpperAndLowerAlphabet() {
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    }

    public static String getDigits() {
        return "0123456789";
    }

}
