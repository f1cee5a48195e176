/*
 * The navigation settings entry of a full-screen navigation view, handed to NavSettingHelper and
 * to the navigator factory.
 */
package com.didi.map.sdk.sharetrack.external.view;

public interface INavSettingListener {
}
