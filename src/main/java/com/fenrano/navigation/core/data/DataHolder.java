/*
 * Declares no fields or methods; it holds nothing.
 */
package com.fenrano.navigation.core.data;

public final class DataHolder {
}
