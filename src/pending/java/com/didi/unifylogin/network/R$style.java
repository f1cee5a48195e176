/*
 * Maps three style resource names to ids; the LoginUnify names sort before the OneLogin one.
 */
package com.didi.unifylogin.network;

public final class R$style {
    public static int LoginUnifyBaseStyle = 2132017572;
    public static int LoginUnifyNextBtnStyle = 2132017584;
    public static int OneLoginStyle = 2132017659;

    private R$style() {
    }
}
