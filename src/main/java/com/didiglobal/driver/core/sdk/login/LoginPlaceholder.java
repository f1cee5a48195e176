/*
 * Declares an empty final class with no fields or methods.
 */
package com.didiglobal.driver.core.sdk.login;

public final class LoginPlaceholder {

}
