// Stand-in for MapEngineJNIBridge of the maker's map engine (the SWIG bridge to its native library,
// not available): the native entry points the Java peers call. The library is not loaded, so any
// call fails with UnsatisfiedLinkError, the path the code takes when the engine is missing.
package com.didi.hawaii.mapsdkv2.jni;

public class MapEngineJNIBridge {
  public static final native int DMap_STYLE_UNDEFIND_get();
  public static final native int DMap_Driver_Browse_get();
  public static final native int DMapUserEventType_Unknown_get();

  public static final native long new_GridMapDownloadTileCallBack();
  public static final native void delete_GridMapDownloadTileCallBack(long cPtr);
  public static final native void GridMapDownloadTileCallBack_OnDownloadTile(long cPtr, GridMapDownloadTileCallBack self, String tile);
  public static final native void GridMapDownloadTileCallBack_OnDownloadTileSwigExplicitGridMapDownloadTileCallBack(long cPtr, GridMapDownloadTileCallBack self, String tile);
  public static final native void GridMapDownloadTileCallBack_director_connect(GridMapDownloadTileCallBack self, long cPtr, boolean memOwn, boolean weakGlobal);
  public static final native void GridMapDownloadTileCallBack_change_ownership(GridMapDownloadTileCallBack self, long cPtr, boolean takeOrRelease);

  public static final native long new_MapDiLoadTrafficImageCallback();
  public static final native void delete_MapDiLoadTrafficImageCallback(long cPtr);
  public static final native Object MapDiLoadTrafficImageCallback_onTrafficImageLoad(long cPtr, MapDiLoadTrafficImageCallback self, int first, int second, boolean flag);
  public static final native Object MapDiLoadTrafficImageCallback_onTrafficImageLoadSwigExplicitMapDiLoadTrafficImageCallback(long cPtr, MapDiLoadTrafficImageCallback self, int first, int second, boolean flag);
  public static final native void MapDiLoadTrafficImageCallback_director_connect(MapDiLoadTrafficImageCallback self, long cPtr, boolean memOwn, boolean weakGlobal);
  public static final native void MapDiLoadTrafficImageCallback_change_ownership(MapDiLoadTrafficImageCallback self, long cPtr, boolean takeOrRelease);

  public static final native long new_DGLMapRouteEventPoi();
  public static final native void delete_DGLMapRouteEventPoi(long cPtr);
  public static final native long DGLMapRouteEventPoi_bizPbBuffer_get(long cPtr, DGLMapRouteEventPoi self);
  public static final native void DGLMapRouteEventPoi_bizPbBuffer_set(long cPtr, DGLMapRouteEventPoi self, long buffer);
  public static final native int DGLMapRouteEventPoi_bizPbBufferLen_get(long cPtr, DGLMapRouteEventPoi self);
  public static final native void DGLMapRouteEventPoi_bizPbBufferLen_set(long cPtr, DGLMapRouteEventPoi self, int length);
  public static final native long DGLMapRouteEventPoi_coordinate_get(long cPtr, DGLMapRouteEventPoi self);
  public static final native void DGLMapRouteEventPoi_coordinate_set(long cPtr, DGLMapRouteEventPoi self, long point, DDMapPoint pointObj);
  public static final native String DGLMapRouteEventPoi_event_id_get(long cPtr, DGLMapRouteEventPoi self);
  public static final native void DGLMapRouteEventPoi_event_id_set(long cPtr, DGLMapRouteEventPoi self, String eventId);
  public static final native java.math.BigInteger DGLMapRouteEventPoi_identity_get(long cPtr, DGLMapRouteEventPoi self);
  public static final native void DGLMapRouteEventPoi_identity_set(long cPtr, DGLMapRouteEventPoi self, java.math.BigInteger identity);
  public static final native int DGLMapRouteEventPoi_showMinLevel_get(long cPtr, DGLMapRouteEventPoi self);
  public static final native void DGLMapRouteEventPoi_showMinLevel_set(long cPtr, DGLMapRouteEventPoi self, int level);
  public static final native int DGLMapRouteEventPoi_weight_get(long cPtr, DGLMapRouteEventPoi self);
  public static final native void DGLMapRouteEventPoi_weight_set(long cPtr, DGLMapRouteEventPoi self, int weight);

  public static final native long new_DMapDashBorderLineStyle();
  public static final native void delete_DMapDashBorderLineStyle(long cPtr);
  public static final native long DMapDashBorderLineStyle_fillColor_get(long cPtr, DMapDashBorderLineStyle self);
  public static final native void DMapDashBorderLineStyle_fillColor_set(long cPtr, DMapDashBorderLineStyle self, long color);
  public static final native float DMapDashBorderLineStyle_fillWidth_get(long cPtr, DMapDashBorderLineStyle self);
  public static final native void DMapDashBorderLineStyle_fillWidth_set(long cPtr, DMapDashBorderLineStyle self, float width);
  public static final native long DMapDashBorderLineStyle_sideColor_get(long cPtr, DMapDashBorderLineStyle self);
  public static final native void DMapDashBorderLineStyle_sideColor_set(long cPtr, DMapDashBorderLineStyle self, long color);
  public static final native float DMapDashBorderLineStyle_sideWidth_get(long cPtr, DMapDashBorderLineStyle self);
  public static final native void DMapDashBorderLineStyle_sideWidth_set(long cPtr, DMapDashBorderLineStyle self, float width);
  public static final native int DMapDashBorderLineStyle_styleCode_get(long cPtr, DMapDashBorderLineStyle self);
  public static final native void DMapDashBorderLineStyle_styleCode_set(long cPtr, DMapDashBorderLineStyle self, int styleCode);
}
