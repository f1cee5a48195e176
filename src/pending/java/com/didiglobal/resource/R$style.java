/*
 * Holds three static int identifiers prefixed 0x7f14, ascending in order and read by name.
 */
package com.didiglobal.resource;

public final class R$style {

    private R$style(){

    }

    public static int DIYLoginStyle = 0x7f14015d;

    public static int Theme_AppCompat_Light_NoActionBar_Didi_Activity_Global_Transparent_safety_tool_kit_driver = 0x7f14034f;

    public static int safety_tool_kit_driver = 0x7f14065d;

}
