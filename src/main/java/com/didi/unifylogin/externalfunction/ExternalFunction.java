/*
 * Empty interface with no members, so implementers take on no obligations.
 */
package com.didi.unifylogin.externalfunction;

public interface ExternalFunction {
}
