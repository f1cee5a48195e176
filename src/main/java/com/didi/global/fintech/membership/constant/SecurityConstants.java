/*
 * Exposes salt as a public, non-final static field, so any code can read or reassign it.
 */
package com.didi.global.fintech.membership.constant;

public class SecurityConstants {
    public static String salt = "SALT_PLACEHOLDER";
}
