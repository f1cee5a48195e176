/*
 * Declares an empty final class with no members or behavior.
 */
package com.garvidor.didi.tnet;

public final class TnetReservedB {
}
