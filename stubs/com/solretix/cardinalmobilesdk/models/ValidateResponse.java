/*
 * Stand-in for the Cardinal Mobile 3DS SDK's validation result (renamed here to
 * com.solretix.cardinalmobilesdk). Callers only pass it on; the stand-in never runs a challenge,
 * so none is ever made.
 */
package com.solretix.cardinalmobilesdk.models;

public class ValidateResponse {
}
