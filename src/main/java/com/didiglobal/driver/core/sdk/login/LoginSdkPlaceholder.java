/*
 * Declares LoginSdkPlaceholder, a final class with no members.
 */
package com.didiglobal.driver.core.sdk.login;

public final class LoginSdkPlaceholder {
}
