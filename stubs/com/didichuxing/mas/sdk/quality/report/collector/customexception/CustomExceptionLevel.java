/*
 * Stand-in for the MAS quality SDK's custom-exception levels
 * (com.didichuxing.mas.sdk.quality.report.collector.customexception.CustomExceptionLevel, the
 * maker's crash and quality SDK, not served by any registry): how serious a reported exception is.
 */
package com.didichuxing.mas.sdk.quality.report.collector.customexception;

public enum CustomExceptionLevel {
    ERROR
}
