/*
 * Declares an empty final class with no members of its own.
 */
package com.didiglobal.driver.common;

public final class CommonPlaceholder {
}
