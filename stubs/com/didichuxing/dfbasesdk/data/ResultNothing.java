/*
 * Stand-in for the face SDK's empty business result (dfbasesdk.data.ResultNothing): a reply whose
 * result carries no fields.
 */
package com.didichuxing.dfbasesdk.data;

public class ResultNothing {
}
