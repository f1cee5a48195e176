/*
 * Declares an empty final class with no members or behavior.
 */
package com.didiglobal.driver.core.support.util;

public final class UtilPlaceholder {

}
