/*
 * Stand-in for the licence SDK's licence registry (absent). IFXLicenseClient only creates and
 * keeps it; registering licences needs the licence server, which refuses here, so it holds nothing.
 */
package com.didi.ifx.license;

public class AccountUtils {
}
