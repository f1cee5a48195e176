/*
 * The reply adapter the risk-control APIs name. Their answers come in the RCVResponse envelope
 * (errNo, errmsg, data), which the RPC client decodes as it is, so a server error reaches the
 * caller's callback as the envelope's errNo and errmsg rather than as a failed call.
 */
package verifyconfig

class ErrorAdapter
