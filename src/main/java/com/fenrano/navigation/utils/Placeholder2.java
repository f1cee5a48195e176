/*
 * Declares an empty final class with no members or behaviour.
 */
package com.fenrano.navigation.utils;

public final class Placeholder2 {}
