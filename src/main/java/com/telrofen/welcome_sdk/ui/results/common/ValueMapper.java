/*
 * Maps one int value to another; implementations supply the rule.
 */
package com.telrofen.welcome_sdk.ui.results.common;

public interface ValueMapper {
    int map(int value);
}
