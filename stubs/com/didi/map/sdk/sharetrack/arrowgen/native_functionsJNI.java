// Stand-in for native_functionsJNI of the maker's turn-arrow generator (the SWIG bridge to its
// native library, not available): the native entry points the Java peers call. The library is not
// loaded, so any call fails with UnsatisfiedLinkError, the path taken when it is missing.
package com.didi.map.sdk.sharetrack.arrowgen;

public class native_functionsJNI {
  public static final native long new_Coordinate();
  public static final native void delete_Coordinate(long handle);
  public static final native long new_CoordinateList__SWIG_0();
  public static final native long new_CoordinateList__SWIG_1(long n);
  public static final native void delete_CoordinateList(long handle);
  public static final native long new_GMKGNavigatorTurnArrowGenerator();
  public static final native void delete_GMKGNavigatorTurnArrowGenerator(long handle);
}
