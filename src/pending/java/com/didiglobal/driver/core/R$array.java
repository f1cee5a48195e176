/*
 * Integer handles for three array resources, looked up by value through Android resources.
 */
package com.didiglobal.driver.core;

public final class R$array {
    public static int driver_sdk_picture_chooser_with_cancel = 2130903062;
    public static int notification_channel_push = 2130903069;
    public static int week = 2130903079;

    private R$array() {
    }
}
