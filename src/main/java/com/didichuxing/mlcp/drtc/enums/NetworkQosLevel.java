/*
 * Network quality grade that NetworkHelper gives from a ping run, best first; Unknown when the
 * run failed or timed out.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum NetworkQosLevel {
    Good,
    Normal,
    Weak,
    Bad,
    Unknown
}
