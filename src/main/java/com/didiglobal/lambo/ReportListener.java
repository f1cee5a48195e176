/*
 * An empty listener type that LamboSDK.bindListener accepts as its argument.
 */
package com.didiglobal.lambo;

public interface ReportListener {
}
