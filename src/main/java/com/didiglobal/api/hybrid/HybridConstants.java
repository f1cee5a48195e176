/*
 * An empty final class that declares no constants or methods.
 */
package com.didiglobal.api.hybrid;

public final class HybridConstants {
}
