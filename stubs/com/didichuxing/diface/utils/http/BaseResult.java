/*
 * Stand-in for the face-verification SDK's (DiFace) base HTTP result, absent: the type of answer
 * result.ResultCallback2 is told about. The built code reads nothing from it.
 */
package com.didichuxing.diface.utils.http;

public class BaseResult {
}
