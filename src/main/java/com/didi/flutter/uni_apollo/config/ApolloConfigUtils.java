/*
 * Declares a final class with no fields or methods.
 */
package com.didi.flutter.uni_apollo.config;

public final class ApolloConfigUtils {
}
