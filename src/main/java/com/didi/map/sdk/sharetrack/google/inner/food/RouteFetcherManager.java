/*
 * Builds and sends route, off-route and periodic ETA requests for one tracked order, and decides
 * how to send them with sctxEnabled. When sctxEnabled is true, requests go out as a
 * DriverOrderRouteReq protobuf, run by RouteRequestTask against RouteUrlProvider.getRouteUrl().
 * When it is false, a plain start/end RouteQuery goes through RouteNetSender. The
 * ShareTrackListener callbacks only store state: the start fix, destination, pass points, GPS
 * history, order, last route and various parameters, which are read when a request is built. A
 * main-thread Handler runs delayed retries and a self-reposting 60-second ETA loop, and stop() and
 * reset() remove those messages.
 */
package com.didi.map.sdk.sharetrack.google.inner.food;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.GpsPoint;
import com.didi.map.sdk.proto.driver_gl.DiffGeoPoints;
import com.didi.map.sdk.proto.driver_gl.DoublePoint;
import com.didi.map.sdk.proto.driver_gl.DriverOrderRouteReq;
import com.didi.map.sdk.proto.driver_gl.HisTraj;
import com.didi.map.sdk.proto.driver_gl.LocationSource;
import com.didi.map.sdk.proto.driver_gl.OdPoint;
import com.didi.map.sdk.proto.driver_gl.enumOSType;
import com.didi.map.sdk.sharetrack.entity.OrderInfo;
import com.didi.map.sdk.sharetrack.entity.PassPoint;
import com.didi.map.sdk.sharetrack.entity.RouteConfig;
import com.didi.map.sdk.sharetrack.entity.RouteInfo;
import com.didi.map.sdk.sharetrack.entity.RouteQuery;
import com.didi.map.sdk.sharetrack.google.inner.TrackCallbacks;
import com.didi.map.sdk.sharetrack.google.inner.ShareTrackListener;
import com.didi.map.sdk.sharetrack.google.inner.net.RouteNetSender;
import com.didi.map.sdk.sharetrack.google.inner.net.RouteRequestTask;
import com.didichuxing.routesearchsdk.CallFrom;

import logging.TrackLogger;
import app.fenmeza.MapTypeChecker;
import app.apollo.MapUtils;
import app.apollo.YawUtil;
import app.navi.RouteListener;
import session.DriverSession;
import urls.RouteUrlProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not synchronized, so every setter and request method is meant to run on the thread that owns the
 * Handler's Looper, the same one that handles its messages.
 */
public class RouteFetcherManager implements ShareTrackListener
{
  /**
   * Latest fix from onLocationUpdated; serves as the route start and must be set before any
   * nav-mode request, which dereferences it in buildStartQuery.
   */
  private GpsPoint startPoint;
  /**
   * Destination, replaced by onCenterChanged; when null it is left out of both the query string
   * and the protobuf.
   */
  private LatLng endPoint;
  private List<PassPoint> passPoints;
  private OrderInfo orderInfo;
  /**
   * Last route reported through onTraceInfo; its id, parsed as a long, takes priority over
   * lastRouteId whenever a current route id is sent.
   */
  private RouteInfo lastRoute;
  private List<GpsPoint> gpsPoints;
  /**
   * Fallback route id set through setDelay, used only while lastRoute or its id is null.
   */
  private long lastRouteId = 0;
  /**
   * Set through setTimeout; copied into odPointsTimestamp only when greater than zero.
   */
  private long odPointsTimestamp = 0;
  private CallFrom callFrom;
  private RouteRequestTask routeTask;
  private RouteRequestTask offRouteTask;
  private RouteRequestTask etaTask;
  /**
   * Besides sending nav-mode queries, a non-null fetcher blocks further nav requests from the
   * handler until stop or destroy clears it.
   */
  private RouteNetSender fetcher;
  private RouteListener routeCallback;
  private RouteListener offRouteCallback;
  private RouteListener etaCallback;
  /**
   * Set by scheduleEta and cleared by reset and stop; startTracking relies on it to avoid starting a
   * second ETA loop.
   */
  private boolean etaRunning = false;
  private Handler handler;
  private Context context;
  /**
   * Selects the transport: true uses the protobuf AsyncTask path, false uses RouteNetSender; set
   * through setLocating.
   */
  private boolean sctxEnabled = true;
  private boolean lineVisible = true;
  private boolean paused = true;
  /**
   * lastBindPos and curPoint are stored by checkPermission and sent only in off-route query
   * strings.
   */
  private String lastBindPos = "";
  private String curPoint = "";
  /**
   * Set through setZoom; passed as the yaw type for off-route retries and for non-forced off-route
   * requests.
   */
  private int offRouteCount = -1;
  /**
   * Set through setUserId and appended verbatim after the extra params when non-empty.
   */
  private String extraParam = "";
  private int retryCount = -1;
  private boolean trackingEnabled = true;
  /**
   * Persists between calls: set only by off-route requests, but every later query string still
   * sends the last value as current_yaw_type.
   */
  private int yawType = -1;
  private RouteRequestTask lastTask;
  /**
   * Set through setMode and sent as matchStackingPointTime; -1 until then.
   */
  private int matchStackingPointTime = -1;

  /**
   * new Handler() with no Looper binds to the constructing thread's Looper, so construction must
   * happen on a Looper thread, and every message below runs there.
   */
  public RouteFetcherManager(Context paramContext) {
    // 0: eta polling, 1: off-route retry, 2: route retry, 4/5: nav route requests
    this.handler = new Handler()
    {
      @Override
      public void handleMessage(Message paramAnonymousMessage) {
        super.handleMessage(paramAnonymousMessage);
        // Every case checks for an in-flight request first and drops the message when one is
        // found, so retries never overlap a running task of the same kind.
        switch (paramAnonymousMessage.what) {
        // Cases 5 and 4 differ only in the listener; both issue a RouteQuery only while no fetcher
        // exists, otherwise they just log.
        case 5:
          if (RouteFetcherManager.this.fetcher == null) {
            RouteFetcherManager.this.ensureFetcher();
            RouteFetcherManager.this.fetcher.requestRoute(RouteFetcherManager.this.buildStartQuery(), RouteFetcherManager.this.routeCallback);
          } else {
            TrackLogger.log("FetcherManagerFoodV2", "require offroute req busy"); }
          break;
        case 4:
          if (RouteFetcherManager.this.fetcher == null) {
            RouteFetcherManager.this.ensureFetcher();
            RouteFetcherManager.this.fetcher.requestRoute(RouteFetcherManager.this.buildStartQuery(), RouteFetcherManager.this.offRouteCallback);
          } else {
            TrackLogger.log("FetcherManagerFoodV2", "require offroute req busy"); }
          break;
        // Route retry, posted by setStartTime in protobuf mode: a plain route request (not
        // off-route, geo needed, no yaw type) is sent only if the previous routeTask has finished
        // or never existed.
        case 2:
          if ((RouteFetcherManager.this.routeTask != null) && (RouteFetcherManager.this.routeTask.getStatus() != AsyncTask.Status.FINISHED)) {
            TrackLogger.log("FetcherManagerFoodV2", "require route busy");
          } else {
            TrackLogger.log("FetcherManagerFoodV2", "require route try again");
            RouteFetcherManager.this.routeTask = new RouteRequestTask(RouteFetcherManager.this.buildRequireData(false, true, -1), RouteFetcherManager.this.routeCallback, 1);
            RouteFetcherManager.this.routeTask.execute(new String[] { RouteUrlProvider.getRouteUrl() });
          }
          break;
        // Off-route retry, posted by clearRoute one second later; it reuses offRouteCount as the
        // yaw type and the stored curPoint and lastBindPos.
        case 1:
          if ((RouteFetcherManager.this.offRouteTask != null) && (RouteFetcherManager.this.offRouteTask.getStatus() != AsyncTask.Status.FINISHED)) {
            TrackLogger.log("FetcherManagerFoodV2", "require offroute req busy");
          } else {
            TrackLogger.log("FetcherManagerFoodV2", "require offroute try again");
            RouteFetcherManager.this.offRouteTask = new RouteRequestTask(RouteFetcherManager.this.buildRequireData(true, true, RouteFetcherManager.this.offRouteCount), RouteFetcherManager.this.offRouteCallback, 2);
            RouteFetcherManager.this.offRouteTask.execute(new String[] { RouteUrlProvider.getRouteUrl() });
          }
          break;
        // ETA request: not off-route and no geo, so the current route id is included and noNeedGeo
        // is true.
        case 0:
          if ((RouteFetcherManager.this.etaTask != null) && (RouteFetcherManager.this.etaTask.getStatus() != AsyncTask.Status.FINISHED)) {
            TrackLogger.log("FetcherManagerFoodV2", "require eta busy");
          } else {
            RouteFetcherManager.this.etaTask = new RouteRequestTask(RouteFetcherManager.this.buildRequireData(false, false, -1), RouteFetcherManager.this.etaCallback);
            RouteFetcherManager.this.etaTask.execute(new String[] { RouteUrlProvider.getRouteUrl() });
          }
          // Runs even when the ETA request was skipped as busy, so the 60-second loop keeps going
          // until reset, stop or sctxEnabled false breaks it.
          RouteFetcherManager.this.scheduleEta();
          break;
        }
      }
    };
    this.context = paramContext;
  }

  /**
   * Used only by the nav path; copies startPoint into a LatLng and pairs it with endPoint, which
   * may be null.
   */
  private RouteQuery buildStartQuery()
  {
    return new RouteQuery(new LatLng(this.startPoint.latitude, this.startPoint.longitude), this.endPoint);
  }

  /**
   * Builds the URL-style tail of the route-engine request, each key prefixed with '&'; the boolean
   * marks an off-route request, which adds curpoint and lastbindpos and sets rt to 1 instead of 0.
   */
  private String buildQueryParams(boolean paramBoolean) {
    StringBuilder localStringBuilder = new StringBuilder();
    // Each point is written as two int-truncated MapUtils conversions of longitude and latitude,
    // wrapped in fixed ';' padding; start and dest are left out when null.
    if (this.startPoint != null) {
      localStringBuilder.append("&start=1;;;;");
      localStringBuilder.append((int)MapUtils.degreesToMeters(this.startPoint.longitude));
      localStringBuilder.append(",");
      localStringBuilder.append((int)MapUtils.latToMercatorY(this.startPoint.latitude));
      localStringBuilder.append(";;;;;;");
    }
    if (this.endPoint != null) {
      localStringBuilder.append("&dest=1;;;;");
      localStringBuilder.append((int)MapUtils.degreesToMeters(this.endPoint.longitude));
      localStringBuilder.append(",");
      localStringBuilder.append((int)MapUtils.latToMercatorY(this.endPoint.latitude));
      localStringBuilder.append(";;;;;;");
    }
    int i;
    if ((this.passPoints != null) && (this.passPoints.size() > 0)) {
      localStringBuilder.append("&pass=");
      // The "||" separator is written for every index after the first, even when that entry is
      // skipped, so with points [A, null] the output is "&pass=1;;;;x,y;;;;;;||" and the empty
      // slot keeps positions aligned.
      for (i = 0; i < this.passPoints.size(); i++) {
        if (i != 0) {
          localStringBuilder.append("||");
        }
        if ((this.passPoints.get(i) != null) && (this.passPoints.get(i).point != null)) {
          localStringBuilder.append("1;;;;");
          localStringBuilder.append((int)MapUtils.degreesToMeters(this.passPoints.get(i).point.longitude));
          localStringBuilder.append(",");
          localStringBuilder.append((int)MapUtils.latToMercatorY(this.passPoints.get(i).point.latitude));
          localStringBuilder.append(";;;;;;");
        }
      }
    }
    if (paramBoolean) {
      localStringBuilder.append("&curpoint=");
      localStringBuilder.append(this.curPoint);
      localStringBuilder.append("&lastbindpos=");
      localStringBuilder.append(this.lastBindPos);
    }
    // car_status takes speed, direction and accuracy from the newest history point only; it is
    // left out when the list is empty or that entry is null.
    if ((this.gpsPoints != null) && (this.gpsPoints.size() > 0)) {
      GpsPoint localGpsPoint = this.gpsPoints.get(this.gpsPoints.size() - 1);
      if (localGpsPoint != null) {
        localStringBuilder.append("&car_status=");
        localStringBuilder.append(localGpsPoint.speed);
        localStringBuilder.append(",");
        localStringBuilder.append(localGpsPoint.direction);
        localStringBuilder.append(",");
        localStringBuilder.append(localGpsPoint.accuracy);
      }
    }
    long routeId;
    localStringBuilder.append("&lastrouteid=");
    // Same route-id choice as buildRequireData, but always sent here, falling back to lastRouteId
    // (0 if never set); Long.parseLong throws if the id is not a decimal long.
    if ((this.lastRoute != null) && (this.lastRoute.getRouteId() != null)) {
      routeId = Long.parseLong(this.lastRoute.getRouteId());
    } else {
      routeId = this.lastRouteId;
    }
    localStringBuilder.append(routeId);
    localStringBuilder.append("&passfork=");
    localStringBuilder.append(0);
    localStringBuilder.append("&rt=");
    localStringBuilder.append(paramBoolean ? 1 : 0);
    localStringBuilder.append("&userid=");
    // With no order, userid and biztype are sent as empty values rather than left out.
    localStringBuilder.append((this.orderInfo != null) ? this.orderInfo.getDriverId() : "");
    localStringBuilder.append("&biztype=");
    localStringBuilder.append((this.orderInfo != null) ? Integer.valueOf(this.orderInfo.getBizType()) : "");
    localStringBuilder.append("&phone=");
    localStringBuilder.append(DriverSession.getInstance().getPhone());
    localStringBuilder.append("&imei=");
    localStringBuilder.append(MapUtils.getNetworkName(this.context));
    localStringBuilder.append("&v=");
    localStringBuilder.append("5002");

    localStringBuilder.append("&fishbone=");
    localStringBuilder.append(1);

    localStringBuilder.append("&routecnt=");
    localStringBuilder.append(0);
    localStringBuilder.append("&sessionId=");
    localStringBuilder.append("");
    localStringBuilder.append("&seq=");
    localStringBuilder.append("");

    localStringBuilder.append("&routescene=");
    localStringBuilder.append("");

    localStringBuilder.append("&fb_roadname=");
    localStringBuilder.append(0);

    localStringBuilder.append("&multi=");
    localStringBuilder.append(0);

    localStringBuilder.append("&dia_upgrade=");
    localStringBuilder.append(0);

    localStringBuilder.append("&camera_display=");
    localStringBuilder.append(0);

    localStringBuilder.append("&yawtype=");
    localStringBuilder.append(0);
    localStringBuilder.append("&current_yaw_type=");
    localStringBuilder.append(this.yawType);
    localStringBuilder.append("&yaw_v=");
    localStringBuilder.append(2);
    localStringBuilder.append("&vector=");
    localStringBuilder.append(0);
    localStringBuilder.append("&need_mjo=");
    localStringBuilder.append(0);
    localStringBuilder.append("&traffic=");
    localStringBuilder.append(0);
    localStringBuilder.append("&ngFlag=");
    localStringBuilder.append(4);

    localStringBuilder.append("&trfcevent=");
    localStringBuilder.append(0);

    localStringBuilder.append("&traceid=");
    localStringBuilder.append("");
    localStringBuilder.append("&time=");
    localStringBuilder.append("");

    // Always last in the string, after the fixed defaults above.
    localStringBuilder.append("&matchStackingPointTime=");
    localStringBuilder.append(this.matchStackingPointTime);

    return localStringBuilder.toString();
  }

  /**
   * Packs the GPS history into HisTraj as parallel per-point lists plus a delta-encoded
   * trajectory; returns null for a null or empty list, and the caller passes that straight into
   * trajs.
   */
  public static HisTraj buildHisTraj(List<GpsPoint> paramList)
  {
    if ((paramList == null) || (paramList.isEmpty())) return null;
    HisTraj.Builder localBuilder = new HisTraj.Builder();
    DiffGeoPoints.Builder localBuilder1 = new DiffGeoPoints.Builder();
    List localArrayList1 = new ArrayList();
    List localArrayList2 = new ArrayList();
    List localArrayList3 = new ArrayList();
    List localArrayList4 = new ArrayList();
    List localArrayList5 = new ArrayList();
    List localArrayList6 = new ArrayList();
    List localArrayList7 = new ArrayList();
    int i = paramList.size();
    for (int j = 0; j < i; j++) {
      GpsPoint localGpsPoint1 = paramList.get(j);
      localArrayList1.add(Float.valueOf(localGpsPoint1.accuracy));
      // The int cast happens before the modulo, wrapping headings into 0..359: -10 gives
      // (int)350.0 % 360 = 350, 370 gives 730 % 360 = 10.
      localArrayList2.add(Integer.valueOf((int)(360.0F + localGpsPoint1.direction) % 360));
      localArrayList3.add(Integer.valueOf((int)localGpsPoint1.speed));
      // Integer division by 1000 drops the remainder: 1234567 becomes 1234.
      localArrayList4.add(Long.valueOf(localGpsPoint1.time / 1000L));
      localArrayList5.add(toLocationSource(localGpsPoint1.provider));
      if (j > 0) {
        // coordinate deltas to the previous point, scaled to integers
        GpsPoint localGpsPoint2 = paramList.get(j - 1);
        // The deltas lists hold size-1 entries, one per pair, so entry k belongs to point k+1
        // relative to point k; a latitude step of 0.00001 gives 0.00001 * 100000 * 100 = 100.
        Integer localInteger1 = Integer.valueOf((int)((localGpsPoint1.latitude - localGpsPoint2.latitude) * 100000.0D * 100.0D));
        Integer localInteger2 = Integer.valueOf((int)((localGpsPoint1.longitude - localGpsPoint2.longitude) * 100000.0D * 100.0D));
        localArrayList6.add(localInteger1);
        localArrayList7.add(localInteger2);
      }
    }
    DoublePoint.Builder localBuilder2 = new DoublePoint.Builder();
    // The first point is the base that the deltas build on; its coordinates are scaled by 100000
    // only, unlike the deltas, and sent both as double and as float.
    GpsPoint localGpsPoint3 = paramList.get(0);
    double d1 = localGpsPoint3.latitude * 100000.0D;
    double d2 = localGpsPoint3.longitude * 100000.0D;
    localBuilder2.dlat(Double.valueOf(d1)).dlng(Double.valueOf(d2)).lat(Float.valueOf((float)d1)).lng(Float.valueOf((float)d2)).accuracy(Double.valueOf(localGpsPoint3.accuracy)).timestamp(Long.valueOf(localGpsPoint3.time / 1000L)).gpsTimestamp(Long.valueOf(localGpsPoint3.time / 1000L)).speed(Integer.valueOf((int)localGpsPoint3.speed)).gpsSource(toLocationSource(localGpsPoint3.provider));
    localBuilder1.base(localBuilder2.build()).dlats(localArrayList6).dlngs(localArrayList7);
    localBuilder.hisAccuracy(localArrayList1).hisDirection(localArrayList2).hisSpeed(localArrayList3).hisTimestamp(localArrayList4).historyTraj(localBuilder1.build()).hisLocationSource(localArrayList5);

    return localBuilder.build();
  }

  /**
   * Case-insensitive mapping; null, empty and any other provider string give Unknown.
   */
  public static LocationSource toLocationSource(String paramString) {
    if (TextUtils.isEmpty(paramString)) return LocationSource.Unknown;
    if (paramString.equalsIgnoreCase("gps")) return LocationSource.GPS;
    if (paramString.equalsIgnoreCase("nlp_network")) return LocationSource.Network;
    return LocationSource.Unknown;
  }

  /**
   * Only the third flag, the off-route flag, is used here; the first two take no part in building
   * the bytes.
   */
  private byte[] buildRouteBytes(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, int paramInt)
  {
    // Yaw type is updated only for off-route requests, so plain and ETA requests keep sending
    // whatever value an earlier off-route request stored.
    if (paramBoolean3) {
      // -1 means no yaw type given, fall back to the default one
      this.yawType = paramInt;
      if (this.yawType == -1) {
        this.yawType = MapUtils.appId;
      }
    }
    // String.getBytes() uses the platform default charset.
    return buildRouteParam(paramBoolean3).getBytes();
  }

  /**
   * Joins the fixed q/protocol prefix, the extra params, the optional extraParam and the query
   * params; with an empty extraParam this gives
   * "?q=didinavi&protocol=pb&is_yaw_reject=...&DriverSyncMsg=...&start=...".
   */
  private String buildRouteParam(boolean paramBoolean)
  {
    String str = "?q=didinavi&protocol=pb&" + buildExtraParams();
    if (!TextUtils.isEmpty(this.extraParam)) {
      str = str + "&" + this.extraParam;
    }
    str = str + buildQueryParams(paramBoolean);

    TrackLogger.log("FetcherManagerFoodV2", "RouteEngineParam = " + str);
    return str;
  }

  /**
   * The DriverSyncMsg value is the Base64 of a small JSON object holding line_visible; if the JSON
   * build fails, the value is sent empty and the yaw fields are still written.
   */
  private String buildExtraParams()
  {
    String str = "";
    try {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("line_visible", this.lineVisible ? "1" : "0");
      str = Base64.encodeToString(localJSONObject.toString().getBytes(), Base64.DEFAULT);
      // drop the trailing newline added by Base64.DEFAULT
      if (str.length() > 0)
        str = str.substring(0, str.length() - 1);
    }
    catch (JSONException localJSONException) {
      TrackLogger.log("FetcherManagerFoodV2", "json error:" + localJSONException.getMessage());
    }

    // Parameter names are written as separate literals but joined into plain key=value pairs; this
    // part carries no leading '&', so the caller supplies it.
    String localObject = "is_yaw_reject=" + YawUtil.isYawReject() + "&" + "yaw_version" + "=" + YawUtil.getYawVersion() + "&" + "DriverSyncMsg" + "=" + str;

    TrackLogger.log("FetcherManagerFoodV2", "RoundRoad: " + localObject);
    return localObject;
  }

  /**
   * Builds the protobuf request. offRoute (first flag) sets eventType 1 and a current route id;
   * needGeo (second flag) decides noNeedGeo; the int is the yaw type, used only when offRoute is
   * true. Returns null without an order.
   */
  public DriverOrderRouteReq buildRequireData(boolean paramBoolean1, boolean paramBoolean2, int paramInt)
  {
    if (this.orderInfo == null) {
      TrackLogger.log("FetcherManagerFoodV2", "getRequireData but mNavInfo is null!!! abort");
      return null;
    }
    DriverOrderRouteReq.Builder localBuilder = new DriverOrderRouteReq.Builder();
    localBuilder.OS(enumOSType.Android);
    // Long.parseLong throws if the order's driver id is not a decimal long, so the order must
    // carry a numeric id.
    localBuilder.ticket(this.orderInfo.getTicket()).phoneNum(DriverSession.getInstance().getPhone()).driverId(Long.valueOf(Long.parseLong(this.orderInfo.getDriverId()))).traverId("").travelMode(this.orderInfo.getTravelMode());

    // Start accuracy, direction and speed are sent twice: inside the DoublePoint from the fix, and
    // as separate fields where accuracy and speed are fixed at 0 and direction is wrapped to
    // 0..359.
    if (this.startPoint != null) {
      localBuilder.startPoint(new DoublePoint.Builder().dlat(Double.valueOf(this.startPoint.latitude)).dlng(Double.valueOf(this.startPoint.longitude)).lat(Float.valueOf((float)this.startPoint.latitude)).lng(Float.valueOf((float)this.startPoint.longitude)).accuracy(Double.valueOf(this.startPoint.accuracy)).timestamp(Long.valueOf(this.startPoint.time / 1000L)).gpsTimestamp(Long.valueOf(this.startPoint.time / 1000L)).phoneTimestamp(Long.valueOf(this.startPoint.phoneTime)).speed(Integer.valueOf((int)this.startPoint.speed)).gpsSource(toLocationSource(this.startPoint.provider)).build()).startPointAccuracy(Integer.valueOf(0)).startPointDirection(Integer.valueOf((int)(360.0F + this.startPoint.direction) % 360)).startPointSpeed(Integer.valueOf(0));
    }

    if (this.endPoint != null) {
      localBuilder.endPoint(new DoublePoint.Builder().lat(Float.valueOf((float)this.endPoint.latitude)).lng(Float.valueOf((float)this.endPoint.longitude)).build());
    }

    // A non-null but empty pass list still sets odPoints to an empty list; null entries and
    // entries without a point are skipped, not kept as empty slots as in the query string.
    if (this.passPoints != null) {
      ArrayList localArrayList = new ArrayList();
      Iterator<PassPoint> localIterator = this.passPoints.iterator();
      while (localIterator.hasNext()) {
        PassPoint localPassPoint = localIterator.next();
        if ((localPassPoint != null) && (localPassPoint.point != null)) {
          localArrayList.add(new OdPoint(Long.valueOf(localPassPoint.id), Integer.valueOf(localPassPoint.type), new DoublePoint.Builder().lat(Float.valueOf((float)localPassPoint.point.latitude)).lng(Float.valueOf((float)localPassPoint.point.longitude)).build(), localPassPoint.name, Integer.valueOf(localPassPoint.status), Float.valueOf(0.0F), Integer.valueOf(0), null, ""));
        }

      }

      localBuilder.odPoints(localArrayList);
    }

    if (this.odPointsTimestamp > 0L) {
      localBuilder.odPointsTimestamp(Long.valueOf(this.odPointsTimestamp));
    }

    // Called only for its effect; nothing it returns is used.
    com.didichuxing.bigdata.dp.locsdk.h_2.k();
    // Builds the route-engine query string (which may update yawType) and embeds it as raw bytes
    // in routeEngineReqPack.
    byte[] arrayOfByte = buildRouteBytes(true, paramBoolean2, paramBoolean1, paramInt);
    // The sdkmaptype string tracks MapTypeChecker.isNavMode() at the time the request is built.
    String str = MapTypeChecker.isNavMode() ? "google-nav" : "google-lightnav";
    long routeId = 0L;
    // A route id is sent for off-route and ETA (no geo) requests; a plain route request always
    // sends 0. An ETA request therefore carries lastRoute's id, or lastRouteId when that is
    // missing.
    if ((paramBoolean1) || (!paramBoolean2)) {
      routeId = (this.lastRoute != null) && (this.lastRoute.getRouteId() != null) ? Long.valueOf(this.lastRoute.getRouteId()).longValue() : this.lastRouteId;
    }

    localBuilder.eventType(Integer.valueOf(paramBoolean1 ? 1 : 0)).timestamp(Long.valueOf(System.currentTimeMillis())).orderId(this.orderInfo.getOrderId()).bizType(this.orderInfo.getBizType()).orderStage(this.orderInfo.getOrderStage()).countryId(this.orderInfo.getCountryId()).productId(String.valueOf(this.orderInfo.getBizType())).imei(MapUtils.getNetworkName(this.context)).routeEngineReqPack(ByteString.of(arrayOfByte)).version("5").sdkmaptype(str).curRouteId(Long.valueOf(routeId)).didiVersion(this.orderInfo.getDidiVersion());

    // An ETA request sets noNeedGeo to true, and route and off-route requests set it to false.
    if (paramBoolean2)
      localBuilder.noNeedGeo(Boolean.valueOf(false));
    else {
      localBuilder.noNeedGeo(Boolean.valueOf(true));
    }
    // May set trajs to null when no GPS history has been delivered yet.
    localBuilder.trajs(buildHisTraj(this.gpsPoints));

    // countryId is set a second time here with the same value.
    if (this.orderInfo != null) {
      localBuilder.lang(this.orderInfo.getLang()).startCityId(this.orderInfo.getStartCityId()).endCityId(this.orderInfo.getEndCityId()).countryId(this.orderInfo.getCountryId()).avoidHighway(Integer.valueOf(this.orderInfo.isAvoidHighway() ? 1 : 0)).caller("driver").protoType("pb").bizGroup(this.orderInfo.getBizGroup());
    }

    DriverOrderRouteReq localDriverOrderRouteReq = localBuilder.build();
    TrackLogger.log("FetcherManagerFoodV2", "getRequireData %s", localDriverOrderRouteReq.toString());
    return localDriverOrderRouteReq;
  }

  /**
   * Creates the sender lazily and re-applies callFrom on every call, so a later setCallFrom takes
   * effect on the next nav request.
   */
  private void ensureFetcher() {
    if (this.fetcher == null) {
      this.fetcher = new RouteNetSender(this.context);
    }
    this.fetcher.setCallFrom(this.callFrom);
  }

  /**
   * Replaces any pending ETA message with one due in 60 seconds, so calling this again restarts
   * the timer rather than adding a second loop; it does nothing when sctxEnabled is false, the
   * handler is destroyed, or no order is set.
   */
  private void scheduleEta()
  {
    if (!this.sctxEnabled) {
      TrackLogger.log("FetcherManagerFoodV2", "updateEta， return because mIsSctx is false");
      return;
    }

    if ((this.handler == null) || (this.orderInfo == null)) {
      TrackLogger.log("FetcherManagerFoodV2", "updateEta error start fail");
      return;
    }

    this.handler.removeMessages(0);
    this.handler.sendEmptyMessageDelayed(0, 60000L);
    this.etaRunning = true;
  }

  /**
   * Stored and sent as matchStackingPointTime in the next query string.
   */
  @Override
  public void setMode(int paramInt)
  {
    this.matchStackingPointTime = paramInt;
  }

  /**
   * Posts an off-route retry after one second; a repeat call within that second replaces the
   * pending one.
   */
  @Override
  public void clearRoute()
  {
    if (this.handler != null) {
      this.handler.removeMessages(1);
      this.handler.sendEmptyMessageDelayed(1, 1000L);
    }
  }

  @Override
  public void setOrderInfo(OrderInfo paramOrderInfo)
  {
    this.orderInfo = paramOrderInfo;
  }

  @Override
  public void setLocating(boolean paramBoolean)
  {
    this.sctxEnabled = paramBoolean;
  }

  /**
   * Cancels in-flight tasks, drops the nav sender and removes all handler messages; the handler
   * itself stays, so requests can be sent again afterwards.
   */
  @Override
  public void stop()
  {
    if (this.offRouteTask != null) {
      this.offRouteTask.cancel(true);
      this.offRouteTask = null;
    }
    if (this.etaTask != null) {
      this.etaTask.cancel(true);
      this.etaTask = null;
    }
    if (this.routeTask != null) {
      this.routeTask.cancel(true);
      this.routeTask = null;
    }
    // Nulling the fetcher also clears the nav-mode busy condition used by the handler.
    if (this.fetcher != null) {
      this.fetcher = null;
    }
    if (this.lastTask != null) {
      this.lastTask.cancel(true);
      this.lastTask = null;
    }
    if (this.handler != null) {
      this.handler.removeMessages(0);
      this.handler.removeMessages(1);
      this.handler.removeMessages(2);
      this.handler.removeMessages(4);
      this.handler.removeMessages(5);
    }
    this.etaRunning = false;
  }

  /**
   * The value is a delay in seconds, and values of 0 or less are ignored; the message sent depends
   * on sctxEnabled at call time: 2 (protobuf route retry) or 5 (nav route).
   */
  @Override
  public void setStartTime(long paramLong)
  {
    if ((this.handler != null) && (paramLong > 0L)) {
      this.handler.removeMessages(this.sctxEnabled ? 2 : 5);
      this.handler.sendEmptyMessageDelayed(this.sctxEnabled ? 2 : 5, paramLong * 1000L);
    }
  }

  @Override
  @Deprecated
  public void setVisible(boolean paramBoolean)
  {
  }

  /**
   * Forwarded with this manager to TrackCallbacks; nothing is stored here.
   */
  @Override
  public void onEvent(RouteConfig paramRouteConfig)
  {
    TrackCallbacks.dispatchEvent(this, paramRouteConfig);
  }

  /**
   * Sets the destination used by the next request of either kind.
   */
  @Override
  public void onCenterChanged(LatLng paramLatLng)
  {
    this.endPoint = paramLatLng;
  }

  @Override
  public void setPaused(boolean paramBoolean)
  {
    this.paused = paramBoolean;
  }

  /**
   * Drops references without cancelling tasks and removes pending messages; since handler becomes null,
   * scheduleEta, clearRoute, setStartTime and reset do nothing afterwards.
   */
  @Override
  public void destroy()
  {
    this.lineVisible = true;
    this.routeTask = null;
    this.etaTask = null;
    this.offRouteTask = null;
    this.fetcher = null;
    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
    }
    this.handler = null;
    this.lastTask = null;
  }

  /**
   * Sets the listener for route results; the handler and finishTracking pass it as the route
   * callback.
   */
  @Override
  public void addListener(RouteListener paramRouteListener)
  {
    this.routeCallback = paramRouteListener;
  }

  /**
   * Despite the name, the string is stored as extraParam and appended raw to the route-engine
   * query string.
   */
  @Override
  public void setUserId(String paramString)
  {
    this.extraParam = paramString;
  }

  /**
   * Starts the ETA loop only in protobuf mode and only if it is not already running; the first ETA
   * request fires 60 seconds later, not at once.
   */
  @Override
  public void startTracking()
  {
    if (!this.sctxEnabled) return;
    if (this.etaRunning) {
      return;
    }
    scheduleEta();
  }

  @Override
  public void setRetryCount(int paramInt)
  {
    this.retryCount = paramInt;
  }

  /**
   * Sends the first route request at once: a protobuf route task when sctxEnabled is true,
   * otherwise a nav RouteQuery, which also creates the fetcher and so blocks the handler's later
   * nav requests until stop.
   */
  @Override
  public void finishTracking()
  {
    if (this.sctxEnabled) {
      this.routeTask = new RouteRequestTask(buildRequireData(false, true, -1), this.routeCallback, 1);

      this.routeTask.execute(new String[] { RouteUrlProvider.getRouteUrl() });

      TrackLogger.log("FetcherManagerFoodV2", "initRoute send require ok");
    } else {
      ensureFetcher();
      this.fetcher.requestRoute(buildStartQuery(), this.routeCallback);
      TrackLogger.log("FetcherManagerFoodV2", "nav initRoute send require ok");
    }
  }

  /**
   * Stored as the off-route listener used by checkPermission and the handler's off-route cases.
   */
  @Override
  public void addCallback(RouteListener paramRouteListener)
  {
    this.offRouteCallback = paramRouteListener;
  }

  /**
   * Despite the name, this stores the ETA listener that receives results of the 60-second loop.
   */
  @Override
  public void removeListener(RouteListener paramRouteListener)
  {
    this.etaCallback = paramRouteListener;
  }

  @Override
  public void setTag(String paramString, long paramLong)
  {
    TrackCallbacks.dispatchTag(this, paramString, paramLong);
  }

  @Override
  public void setRecording(boolean paramBoolean)
  {
  }

  /**
   * Sends an off-route request and returns true if one was started, false if one is in flight
   * (protobuf mode); the two strings are stored as lastBindPos and curPoint.
   */
  @Override
  public boolean checkPermission(String paramString1, String paramString2, boolean paramBoolean)
  {
    if (this.sctxEnabled)
    {
      // A running off-route task blocks this call, and the new position strings are not stored
      // when that happens.
      if ((this.offRouteTask == null) || (this.offRouteTask.getStatus() == AsyncTask.Status.FINISHED))
      {
        this.lastBindPos = paramString1;
        this.curPoint = paramString2;
        boolean bool = true;
        int i = this.offRouteCount;
        // When the flag is true, the request is sent as a plain route with eventType 0, and
        // yawType is left as it is.
        if (paramBoolean) {
          i = -1;
          bool = false;
        }
        this.offRouteTask = new RouteRequestTask(buildRequireData(bool, true, i), this.offRouteCallback, 2);

        this.offRouteTask.execute(new String[] { RouteUrlProvider.getRouteUrl() });
        TrackLogger.log("FetcherManagerFoodV2", "onOffRoute send require ok");
        return true;
      }
    }
    else {
      // ensureFetcher creates the fetcher on first use and reuses it afterwards.
      ensureFetcher();
      this.fetcher.requestRoute(buildStartQuery(), this.offRouteCallback);
      TrackLogger.log("FetcherManagerFoodV2", "nav onOffRoute send require ok");
      return true;
    }
    return false;
  }

  @Override
  public void setCallFrom(CallFrom paramCallFrom)
  {
    this.callFrom = paramCallFrom;
  }

  /**
   * Stored as offRouteCount, the yaw type for later off-route requests; -1 falls back to
   * MapUtils.appId.
   */
  @Override
  public void setZoom(int paramInt)
  {
    this.offRouteCount = paramInt;
  }

  @Override
  public void setProgress(int paramInt)
  {
  }

  /**
   * Stored as odPointsTimestamp and sent only when positive.
   */
  @Override
  public void setTimeout(long paramLong)
  {
    this.odPointsTimestamp = paramLong;
  }

  /**
   * Forwarded to TrackCallbacks with this manager; nothing is stored here.
   */
  @Override
  public void setInterval(int paramInt)
  {
    TrackCallbacks.dispatchMode(this, paramInt);
  }

  @Override
  public void updateOptions(boolean paramBoolean1, boolean paramBoolean2)
  {
  }

  /**
   * Stops the ETA loop and clears etaRunning so startTracking can start it again; in nav mode it
   * returns early and changes nothing.
   */
  @Override
  public void reset()
  {
    if (!this.sctxEnabled) {
      TrackLogger.log("FetcherManagerFoodV2", "CancelEta， return because mIsSctx is false");
      return;
    }
    this.etaRunning = false;
    if (this.handler != null)
      this.handler.removeMessages(0);
  }

  /**
   * The list reference is kept, not copied, so later changes by the caller show up in the next
   * request's history and car_status.
   */
  @Override
  public void onPointsAdded(List<GpsPoint> paramList)
  {
    this.gpsPoints = paramList;
  }

  @Override
  public void onRouteUpdated(List<PassPoint> paramList)
  {
    this.passPoints = paramList;
  }

  /**
   * Stored as lastRouteId, the fallback route id.
   */
  @Override
  public void setDelay(long paramLong)
  {
    this.lastRouteId = paramLong;
  }

  /**
   * The route id of this route becomes the current route id for later off-route and ETA requests.
   */
  @Override
  public void onTraceInfo(RouteInfo paramRouteInfo)
  {
    this.lastRoute = paramRouteInfo;
  }

  @Override
  public void setTrackingEnabled(boolean paramBoolean)
  {
    this.trackingEnabled = paramBoolean;
  }

  /**
   * Replaces the start point for every later request; in nav mode it must be set before any
   * request, since buildStartQuery reads it without a null check.
   */
  @Override
  public void onLocationUpdated(GpsPoint paramGpsPoint)
  {
    this.startPoint = paramGpsPoint;
  }
}
