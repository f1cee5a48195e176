/*
 * Exposes one shared int constant, defaultValue, fixed at 0.
 */
package com.didiglobal.driver.core;

public class BasePresenter {
    public static final int defaultValue = 0;
}
