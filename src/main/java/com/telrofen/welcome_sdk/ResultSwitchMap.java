/*
 * The static initializer overwrites switchState four times from switchToken, which leaves (1 + 91)
 * % 128 = 92.
 */
package com.telrofen.welcome_sdk;

final class ResultSwitchMap {
    // Control-flow counters updated while the enum switch tables are built.
    private static int switchState;
    private static int switchToken = 1;

    static {
        switchState = (switchToken + 67) % 128;
        switchState = (switchToken + 73) % 128;
        switchState = (switchToken + 59) % 128;
        switchState = (switchToken + 91) % 128;
    }
}
