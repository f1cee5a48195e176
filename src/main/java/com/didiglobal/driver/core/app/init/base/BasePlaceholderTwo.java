/*
 * An empty final class with no fields or methods.
 */
package com.didiglobal.driver.core.app.init.base;

public final class BasePlaceholderTwo {
}
