/*
 * Exposes turn codes whose values are read from native code when the interface is initialised.
 */
package com.fenrano.navigation.jni.swig;

public interface NaviBusinessBridgeConstants {
  public final static int CODE_TURN_LEFT = NaviBusinessJNI.CODE_TURN_LEFT_get();
  public final static int CODE_TURN_RIGHT = NaviBusinessJNI.CODE_TURN_RIGHT_get();
  public final static int CODE_TURN_OFF = NaviBusinessJNI.CODE_TURN_OFF_get();
}
