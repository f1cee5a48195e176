/*
 * Declares an empty final class with no members or behavior.
 */
package com.didiglobal.driver.core.collect;

public final class CollectStub {
}
