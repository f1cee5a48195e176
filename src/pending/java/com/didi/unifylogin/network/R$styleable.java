/*
 * Pairs each attribute-id array with an index constant giving that attribute's position in the
 * array, which is zero here.
 */
package com.didi.unifylogin.network;

public final class R$styleable {
    public static int CodeInputView_android_inputType = 0;
    public static int MyCoedEdit_CodeLength = 0;
    public static int[] CodeInputView = {16843296};
    /**
     * Holds the same id as R$attr.CodeLength.
     */
    public static int[] MyCoedEdit = {2130968576};

    private R$styleable() {
    }
}
