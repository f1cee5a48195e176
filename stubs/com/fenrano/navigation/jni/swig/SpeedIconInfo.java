/*
 * Stand-in for the navigation engine's SWIG proxy com.fenrano.navigation.jni.swig.SpeedIconInfo
 * (the maker's native guidance library, not served by any registry): the speed icon the engine
 * shows at the current position. With no engine none is ever produced.
 */
package com.fenrano.navigation.jni.swig;

public class SpeedIconInfo {
}
