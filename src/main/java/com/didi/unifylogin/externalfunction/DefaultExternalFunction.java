/*
 * Implements the empty interface without adding any members or behavior.
 */
package com.didi.unifylogin.externalfunction;

public class DefaultExternalFunction implements ExternalFunction {
}
