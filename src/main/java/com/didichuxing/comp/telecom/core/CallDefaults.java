/*
 * Holds a mutable static default call type that any code may reassign.
 */
package com.didichuxing.comp.telecom.core;

public class CallDefaults {
    public static int defaultCallType = 4;
}
