/*
 * Holds no members; a final class with only the implicit constructor.
 */
package com.didiglobal.driver.core.app.base;

public final class BaseConstants {
}
