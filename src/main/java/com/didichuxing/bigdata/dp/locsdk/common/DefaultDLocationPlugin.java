/*
 * The location plugin that adds nothing; the registry lists it after VDRLocationPlugin.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

public class DefaultDLocationPlugin implements DLocationPlugin {
}
