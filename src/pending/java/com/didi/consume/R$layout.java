/*
 * Maps layout names to the integer resource identifiers that an activity or fragment passes when
 * inflating its views. The fields are non-final, and the private constructor blocks instantiation.
 */
package com.didi.consume;

public final class R$layout {
    public static int cs_activity_phone = 2131558645;
    public static int cs_activity_topup_channel = 2131558648;
    public static int cs_countrycode_picker = 2131558653;
    public static int cs_fragment_amount = 2131558655;
    public static int cs_fragment_amount_item = 2131558656;
    public static int cs_fragment_operator = 2131558657;
    public static int cs_fragment_operator_item = 2131558658;
    public static int cs_fragment_phone_number = 2131558659;

    private R$layout() {
    }
}
