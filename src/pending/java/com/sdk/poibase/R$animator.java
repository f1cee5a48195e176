/*
 * Holds integer identifiers for this package's animator resources as public, non-final static
 * fields of a class that its private constructor keeps from being instantiated.
 */
package com.sdk.poibase;

public final class R$animator
{

    private R$animator()
    {
    }

    public static int fragment_close_enter = 2130837507;
    public static int fragment_close_exit = 2130837508;
    public static int fragment_fade_enter = 2130837509;
    public static int fragment_fade_exit = 2130837510;
    public static int fragment_open_enter = 2130837511;
    public static int fragment_open_exit = 2130837512;
}
