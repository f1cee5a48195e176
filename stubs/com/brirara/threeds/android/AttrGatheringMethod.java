/*
 * Stand-in for the renamed 3-D Secure SDK's device-attribute marker (not in the repository): put on
 * an AccountUtils method that reads one EMV 3DS device parameter. threeDsIndex is the parameter's
 * EMV identifier (C001, SW03 ...), permission the Android permission the read needs ("NP": none),
 * and minOSVersion/maxOSVersion the API levels that offer it (-1: no upper bound).
 */
package com.brirara.threeds.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface AttrGatheringMethod {
    String threeDsIndex();

    String attrName();

    String permission() default "NP";

    int minOSVersion() default 1;

    int maxOSVersion() default -1;
}
