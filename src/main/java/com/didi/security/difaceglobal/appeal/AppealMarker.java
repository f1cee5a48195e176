/*
 * Empty class with no fields or methods, carrying no state or behavior.
 */
package com.didi.security.difaceglobal.appeal;

public class AppealMarker {
}
