/*
 * Kinds of signalling transaction a DRTC session commits: the session ones the transaction
 * factory builds (create, attach, detach, claim) and the keep-alive one.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum DrtcTransactionType {
    create,
    attach,
    detach,
    claim,
    keepalive
}
