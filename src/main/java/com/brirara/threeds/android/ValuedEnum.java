/*
 * A constant that stands for one protocol value (a status letter, a message type name, a version),
 * so that StatusUtils.findEnumByValue can find the constant for a value read off a message.
 */
package com.brirara.threeds.android;

interface ValuedEnum {

    Object getValue();
}
