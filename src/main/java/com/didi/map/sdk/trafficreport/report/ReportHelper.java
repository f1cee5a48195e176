/*
 * A final class with no members, so it holds no state or behavior.
 */
package com.didi.map.sdk.trafficreport.report;

public final class ReportHelper {
}
