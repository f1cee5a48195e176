package com.didiglobal.driver.core.support.util.hook;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import app.misc.RoundRectHelper;
import com.didiglobal.driver.core.sdk.push.PushIpResolver;
import driverstate.DriverStateCheck;
import selvolor.HttpDnsManager;
import selvolor.model.DnsRecord;
import selvolor.model.DnsResponse;
import selvolor.model.IpRecord;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssitHookUtil {

    /**
     * toggle 默认全部设置为true，开启拦截
     */
    public static final boolean DEFAULT_APM_GETACTIVENETWORKINFO = true;
    private static final String TOGGLE_APM_GETACTIVENETWORKINFO = "global_driver_apm_getactivenetworkinfo";
    public static final boolean DEFAULT_APM_GET_APPLICATIONINFO = true;
    private static final String TOGGLE_APM_GET_APPLICATIONINFO = "app_apm_getapplication_info_driver_global";
    public static final boolean DEFAULT_APM_GET_PACKAGEINFO = true;
    private static final String TOGGLE_APM_GET_PACKAGEINFO = "app_apm_getpackageinfo_driver_global";

    private static final String TAG = "AssitHookUtil";
    private static final String TAG_DNS = "MultiCloudPushDnsRefresh";
    /**
     * Eagerly created singleton; the toggle map it fills is static, so its values are shared by
     * every caller of the static methods.
     */
    private static final AssitHookUtil sInstance = new AssitHookUtil();

    /**
     * Holds the toggle values read in onInit, keyed by the TOGGLE_ names. It is a concurrent map,
     * so values written during init are visible to static calls made on other threads.
     */
    private static Map<String, Object> sApolloExtra = new ConcurrentHashMap<>();

    /**
     * Per-instance guard that lets init run onInit at most once.
     */
    private boolean mInitialized = false;

    /**
     * When the driver is ready and PushIpResolver knows the host, returns the record built by
     * getCloudDNS. If the resolver has no IPs, or the driver is not ready, the result comes from
     * HttpDnsManager.getInstance().fullLookup(host).
     */
    public static DnsRecord fullLookup(String host) {
        if (DriverStateCheck.isDriverReady()) {
            Pair<Boolean, DnsRecord> aPair = getCloudDNS(host);
            DnsRecord dnsRecord;
            if (aPair.first) {
                dnsRecord = aPair.second;
            } else {
                dnsRecord = HttpDnsManager.getInstance().fullLookup(host);
            }

            // 调试信息（未输出）
            new StringBuilder().append("Hook HttpDnsManager.fullLookup invoked for dns mock, host =").append(host)
                    .append(", isCloud = ").append(aPair.first).append(", result = ").append(dnsRecord);
            return dnsRecord;
        } else {
            return HttpDnsManager.getInstance().fullLookup(host);
        }
    }

    /**
     * 替换原有接口 ConnectivityManager#getActiveNetworkInfo()
     *
     * @param connectivityManager android.net.ConnectivityManager实例，不能为空
     * @return 返回NetworkInfo
     */
    @SuppressLint("MissingPermission")
    public static NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        // A missing key yields the default true, so the SystemServiceHelper path is used until
        // onInit has stored a different value.
        final boolean aBoolean = getApolloExtra(TOGGLE_APM_GETACTIVENETWORKINFO,
                DEFAULT_APM_GETACTIVENETWORKINFO);
        return aBoolean
                ? SystemServiceHelper.ConnectivityManager.getActiveNetworkInfo(
                connectivityManager) : connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Same decision as fullLookup, but the result is an InetAddress array. For a host with two
     * resolver IPs, the array has length 2, in resolver order. An UnknownHostException from any
     * element stops the loop and propagates to the caller.
     */
    public static InetAddress[] getAllByName(String host) throws UnknownHostException {
        if (DriverStateCheck.isDriverReady()) {
            Pair<Boolean, DnsRecord> aPair = getCloudDNS(host);
            InetAddress[] list;
            if (aPair.first) {
                // Each IpRecord's getIp() string is handed to InetAddress.getByName. A literal IP
                // string is parsed without a network query.
                List<IpRecord> records = aPair.second.getIps();
                list = new InetAddress[records.size()];
                for (int i = 0; i < records.size(); i++) {
                    list[i] = InetAddress.getByName(records.get(i).getIp());
                }
            } else {
                list = InetAddress.getAllByName(host);
            }

            // 调试信息（未输出）
            new StringBuilder().append("Hook InetAddress.getAllByName invoked for dns mock, host = ").append(host)
                    .append(", isCloud = ").append(aPair.first).append(", result = ")
                    .append(Arrays.toString(list));
            return list;
        } else {
            return InetAddress.getAllByName(host);
        }
    }

    /**
     * The cast is unchecked, so a stored value whose type differs from defaultVal fails with
     * ClassCastException in the caller, for example when a caller unboxes it into a boolean.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getApolloExtra(final String key, final T defaultVal) {
        T val = (T) sApolloExtra.get(key);
        return null != val ? val : defaultVal;
    }

    /**
     * Returns a new, empty, mutable list on every call, so callers may add to it without affecting
     * one another.
     */
    public static List<ApplicationInfo> getAppEmptyList() {
        return new ArrayList<>();
    }

    public static ApplicationInfo getApplicationInfo(final PackageManager pm,
            final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        // A null PackageManager or package name yields null instead of an exception, so callers
        // must null-check the result.
        if (pm == null) {
            return null;
        }
        if (packageName == null) {
            return null;
        }
        // With the toggle on, the call goes through SystemServiceHelper; otherwise it goes
        // straight to the PackageManager, whose NameNotFoundException propagates.
        boolean aBoolean = getApolloExtra(TOGGLE_APM_GET_APPLICATIONINFO,
                DEFAULT_APM_GET_APPLICATIONINFO);
        return aBoolean
                ? SystemServiceHelper.PackageManagerHelper.getApplicationInfo(pm, packageName,
                flags) : pm.getApplicationInfo(packageName, flags);
    }

    /**
     * Returns (false, null) when the resolver gives an empty list, so callers must test first
     * before touching second. For two IPs, it returns (true, record) with the host and two
     * IpRecords in resolver order.
     */
    private static Pair<Boolean, DnsRecord> getCloudDNS(String host) {
        List<String> list = PushIpResolver.resolveIps(host);
        if (list.isEmpty()) {
            return new Pair<>(false, null);
        }

        DnsRecord dnsRecord = new DnsRecord();
        dnsRecord.setHost(host);
        // Fixed values passed to x and y for every record built here.
        dnsRecord.x(600);
        dnsRecord.y(0);

        List<IpRecord> ipRecords = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String ip = list.get(i);
            IpRecord ipRecord = new IpRecord();
            ipRecord.setIp(ip);
            ipRecords.add(ipRecord);
        }

        dnsRecord.setIps(ipRecords);
        return new Pair<>(true, dnsRecord);
    }

    /**
     * Returns the shared instance; call init() on it so the toggles reflect configuration.
     */
    public static AssitHookUtil getInstance() {
        return sInstance;
    }

    public static PackageInfo getPackageInfo(final PackageManager pm,
            final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        if (pm == null) {
            return null;
        }
        if (packageName == null) {
            return null;
        }
        boolean aBoolean = getApolloExtra(TOGGLE_APM_GET_PACKAGEINFO,
                DEFAULT_APM_GET_PACKAGEINFO);
        return aBoolean
                ? SystemServiceHelper.PackageManagerHelper.getPackageInfo(pm, packageName, flags)
                : pm.getPackageInfo(packageName, flags);
    }

    /**
     * On API 31+, when the caller set neither FLAG_IMMUTABLE nor FLAG_MUTABLE, FLAG_IMMUTABLE is
     * OR-ed in, because Android 12 rejects PendingIntents that declare no mutability. For example,
     * FLAG_UPDATE_CURRENT alone becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE, while flags already
     * holding FLAG_MUTABLE pass unchanged. Below 31, flags are never altered.
     */
    public static PendingIntent getPendingIntent_Activities(final Context context,
            final int requestCode, final Intent[] intents, final int flags) {
        int updatedFlags = flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasNoMutableFlag(flags)) {
                updatedFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
        }
        return PendingIntent.getActivities(context, requestCode, intents, updatedFlags);
    }

    public static PendingIntent getPendingIntent_Activity(final Context context,
            final int requestCode, final Intent intent, final int flags) {
        int updatedFlags = flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasNoMutableFlag(flags)) {
                updatedFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
        }
        return PendingIntent.getActivity(context, requestCode, intent, updatedFlags);
    }

    public static PendingIntent getPendingIntent_Broadcast(final Context context,
            final int requestCode, final Intent intent, final int flags) {
        int updatedFlags = flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasNoMutableFlag(flags)) {
                updatedFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, updatedFlags);
    }

    /**
     * Uses the same flag rule as the other factories; getForegroundService itself needs API 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static PendingIntent getPendingIntent_ForegroundService(final Context context,
            final int requestCode, final Intent intent, final int flags) {
        int updatedFlags = flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasNoMutableFlag(flags)) {
                updatedFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
        }
        return PendingIntent.getForegroundService(context, requestCode, intent, updatedFlags);
    }

    public static PendingIntent getPendingIntent_Service(final Context context,
            final int requestCode, final Intent intent, final int flags) {
        int updatedFlags = flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasNoMutableFlag(flags)) {
                updatedFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
        }
        return PendingIntent.getService(context, requestCode, intent, updatedFlags);
    }

    /**
     * Reads the three toggles in order: package info, application info, then network info. A
     * Throwable is logged and swallowed, so keys stored before the failure remain, and the rest
     * fall back to their defaults in getApolloExtra.
     */
    static void onInit() {
        try {
            sApolloExtra.put(TOGGLE_APM_GET_PACKAGEINFO, ApolloToggleReader.readToggle(
                    TOGGLE_APM_GET_PACKAGEINFO, DEFAULT_APM_GET_PACKAGEINFO));
            sApolloExtra.put(TOGGLE_APM_GET_APPLICATIONINFO, ApolloToggleReader.readToggle(
                    TOGGLE_APM_GET_APPLICATIONINFO, DEFAULT_APM_GET_APPLICATIONINFO));
            sApolloExtra.put(TOGGLE_APM_GETACTIVENETWORKINFO, ApolloToggleReader.readToggle(
                    TOGGLE_APM_GETACTIVENETWORKINFO, DEFAULT_APM_GETACTIVENETWORKINFO));
        } catch (Throwable e) {
            Log.e(TAG, "init error:  ", e);
        }
    }

    /**
     * A null result is ignored. Every exception from finishing is swallowed, and a log line is
     * written only for an IllegalStateException whose message contains "Broadcast already
     * finished".
     */
    public static void pendingResultFinish(BroadcastReceiver.PendingResult pendingResult) {
        if (pendingResult == null) {
            return;
        }

        try {
            PendingResultHelper.finish(pendingResult);
        } catch (Exception e) {
            // PendingResult#finish 可能被多次调用，这里捕获异常并忽略
            if (e instanceof IllegalStateException) {
                String errorMessage = e.getMessage();
                if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains(
                        "Broadcast already finished")) {
                    Log.e(TAG,
                            "PendingResult#finish must be call once,after Hook PendingResult"
                                    + "#finish may called several times, so catch this error!");
                }
            }
        }
    }

    /**
     * If the driver is ready and the resolver has IPs, the listener is called synchronously on the
     * calling thread with a DnsResponse holding the single record from getCloudDNS. In every other
     * case the query goes to HttpDnsManager.getInstance().queryHost.
     */
    public static void queryHost(String hostname, HttpDnsManager.DnsQueryListener listener) {
        if (DriverStateCheck.isDriverReady()) {

            // 调试信息（未输出）
            new StringBuilder().append("Hook httpDnsManager.queryHost invoked for dns mock, hostname = ")
                    .append(hostname).append(", listener = ").append(listener);

            Pair<Boolean, DnsRecord> aPair = getCloudDNS(hostname);
            if (aPair.first) {

                DnsResponse response = new DnsResponse();
                response.setErrno(0);
                response.setRecords(new ArrayList<DnsRecord>() {
                    {
                        add(aPair.second);
                    }
                });
                listener.onResponse(response);

                // 调试信息（未输出）
                new StringBuilder().append("isCloud = true, result = ").append(response);

            } else {
                HttpDnsManager.getInstance().queryHost(hostname, listener);
            }
        } else {
            HttpDnsManager.getInstance().queryHost(hostname, listener);
        }
    }

    /**
     * RoundRectHelper.applyColors is tried first, and setColor runs only when it returns false.
     */
    public static void setColor(GradientDrawable gradientDrawable, int i) {
        if (!RoundRectHelper.applyColors(gradientDrawable, i)) {
            gradientDrawable.setColor(i);
        }
    }

    /**
     * The flag is set before onInit, so a later call returns at once even if onInit failed
     * part-way. Synchronizing stops two threads from both running onInit. Returns this so the call
     * can be chained.
     */
    public synchronized AssitHookUtil init() {
        if (mInitialized) {
            return this;
        }
        mInitialized = true;

        onInit();
        return this;
    }

    /**
     * True only when both mutability bits are zero. Callers invoke it only after checking SDK 31+,
     * which is above the M requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean hasNoMutableFlag(int flag) {
        return (flag & PendingIntent.FLAG_IMMUTABLE) == 0 && (flag
                & PendingIntent.FLAG_MUTABLE) == 0;
    }

    /**
     * Same flag rule as the three-argument form; the bundle is passed through untouched.
     */
    public static PendingIntent getPendingIntent_Activities(final Context context,
            final int requestCode,
            final Intent[] intents, final int flags, final Bundle bundle) {
        int updatedFlags = flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasNoMutableFlag(flags)) {
                updatedFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
        }
        return PendingIntent.getActivities(context, requestCode, intents, updatedFlags, bundle);
    }

    /**
     * Same flag rule as getPendingIntent_Activity; the bundle is passed through untouched.
     */
    public static PendingIntent getPendingIntent_Activity(final Context context,
            final int requestCode, final Intent intent, final int flags,
            final Bundle bundle) {
        int updatedFlags = flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasNoMutableFlag(flags)) {
                updatedFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
        }
        return PendingIntent.getActivity(context, requestCode, intent, updatedFlags, bundle);
    }
}
