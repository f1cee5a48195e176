/*
 * An empty final class that declares no fields or methods.
 */
package com.didiglobal.api.hybrid;

public final class HybridUtils {
}
