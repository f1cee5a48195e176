/*
 * Stand-in for the identity-verification SDK's ID category (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk): which of the user's documents a step is about.
 */
package com.telrofen.welcome_sdk;

public enum IdCategory {
    FIRST
}
