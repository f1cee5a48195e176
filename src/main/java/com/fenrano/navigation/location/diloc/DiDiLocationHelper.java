/*
 * Final class in the DiDi location package that declares no members.
 */
package com.fenrano.navigation.location.diloc;

public final class DiDiLocationHelper {
}
