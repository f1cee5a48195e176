/*
 * Rewrites the IPv4 answers of a DnsRecord into IPv6 addresses built from the current NAT64 prefix
 * when the device is on an IPv6-only network, and keeps per-thread diagnostics for that rewrite.
 * init loads remote-toggle parameters once and starts NetworkMonitor, whose callbacks and poll run
 * Dns64Detector.update and publish a fresh Ipv6OnlyResult into the volatile result field.
 * synthesizeDnsRecord and synthesizeIpRecord read that snapshot and store the produced addresses
 * and any error in thread-locals. fillParams later moves those thread-locals into a map and clears
 * them. The configuration fields are plain statics that NetworkMonitor and Dns64Detector read
 * directly.
 */
package selvolor.ipstack;

import android.content.Context;
import android.text.TextUtils;

import selvolor.HttpDnsConfig;
import selvolor.model.DnsRecord;
import selvolor.model.IpRecord;

import didinet.DateUtils2;
import didinet.LocationConfigHolder;
import didinet.NetEngine;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * dns64解析入口
 * <p>
 * 全局开关：
 * global_hd_ipv6_only状态总开关
 * <p>
 * 具体功能配置在init时加载，除了开关外也有其他配置项
 * <p>
 * HttpDnsConfig.debug为true时该功能全放开
 */
public class Dns64Manager {

    /**
     * Guards the one-time configuration load in init; it is set even when the feature is off, so a
     * later call never loads the config.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Null until isEnabled first reads the toggle; after that the value is cached for the rest of
     * the process.
     */
    private static Boolean enabled = null;

    /**
     * 是否参考localIps判断ipv6 only，否则按nat64Prefix
     * <p>
     * 默认开启即为1，关闭则为0
     */
    static boolean refLocalIps = false;

    /**
     * 轮询间隔时间，默认20s，<=0时不轮询
     */
    static long pollIntervalMillis = 0;

    /**
     * 是否跟踪事件：即是否将v6only一些状态跟踪数据上报
     * <p>
     * 默认开启即为1，关闭则为0
     */
    static boolean trackEvent = true;

    /**
     * host黑名单,使用","分割
     */
    static List<String> hostBlackList = new ArrayList<>();

    /**
     * ip黑名单,使用","分割
     */
    static List<String> ipBlackList = new ArrayList<>();

    /**
     * nat64 prefix黑名单,使用","分割
     */
    private static List<String> prefixBlackList = new ArrayList<>();

    /**
     * 开启时不使用系统提供的nat64 prefix，只通过ipv4only.arpa探测
     * <p>
     * 默认关闭即为0，开启则为1
     */
    static boolean fastPathFailSafe = false;

    /**
     * Replaced as a whole object by Dns64Detector.update and resetResult rather than mutated, so a
     * reader that takes this reference sees one snapshot.
     */
    static volatile Ipv6OnlyResult result = new Ipv6OnlyResult();

    /**
     * Shared map that reset clears and refills from the calling thread's diagnostics.
     */
    private static Map<String, Object> extraParams = new ConcurrentHashMap<>();

    /**
     * Addresses synthesized on the current thread since the last synthesizeDnsRecord, reported as
     * output_ips.
     */
    private static final ThreadLocal<List<String>> outputIps = new ThreadLocal<>();

    /**
     * Latest report on the current thread; recordError overwrites it on every call, so only the
     * outcome of the last IP survives.
     */
    private static final ThreadLocal<Dns64Report> reportHolder = new ThreadLocal<>();

    static Dns64NetworkAdapter networkAdapter;

    private Dns64Manager() {
    }

    /**
     * Pairs the current result snapshot with the message; an empty message still stores a report,
     * so the result fields get reported without error_msg.
     */
    private static void recordError(String errorMsg) {
        reportHolder.set(new Dns64Report(result, errorMsg));
    }

    /**
     * 填充额外参数
     *
     * @param extraParams
     */
    public static void fillParams(Map<String, Object> extraParams) {
        if (extraParams == null) {
            return;
        }

        // Diagnostics are read and then removed, so a second call on the same thread without a new
        // synthesis adds only dns64_enable.
        if (isEnabled()) {

            extraParams.put("dns64_enable", 1);

            Dns64Report dns64Report = reportHolder.get();
            if (dns64Report != null) {
                dns64Report.fillMap(extraParams);
            }
            // 本线程合成的ipv6地址
            List<String> list = outputIps.get();
            if (list != null) {
                extraParams.put("output_ips", list.toString());
            }

            outputIps.remove();
            reportHolder.remove();
        } else {
            extraParams.put("dns64_enable", 0);
        }
    }

    /**
     * A fresh result has ipv6Only false, so synthesis stops rewriting until the next detection
     * publishes a result.
     */
    static void resetResult() {
        result = new Ipv6OnlyResult();
    }

    /**
     * dns64是否启用
     */
    public static boolean isEnabled() {
        // Debug mode forces true without touching the cache, so the toggle is still read once
        // debug is off.
        if (HttpDnsConfig.debug) {
            return true;
        } else {
            if (enabled == null) {
                enabled = NetEngine.getInstance().getToggleProvider()
                        .getToggle("global_hd_ipv6_only")
                        .isAllow();
            }
            return enabled;
        }
    }

    public static Map<String, Object> getExtraParams() {
        return extraParams;
    }

    /**
     * nat64 prefix 黑名单
     */
    private static boolean isBlacklistedHost(String preIPStr) {
        // Matches the prefix against the p_bl entries by exact string equality, with no trimming
        // or case folding; an empty list or an empty prefix never matches.
        if (prefixBlackList == null || prefixBlackList.isEmpty()) {
            return false;
        } else {
            // 需要全匹配上才认为是黑名单
            if (TextUtils.isEmpty(preIPStr)) {
                return false;
            } else {
                return prefixBlackList.contains(preIPStr);
            }
        }
    }

    /**
     * 初始化，读取配置项，初始化相关依赖
     */
    public static void init(Context context, Dns64NetworkAdapter networkAdapter) {
        // Both arguments are required; on null nothing changes, not even the adapter.
        if (networkAdapter == null || context == null) {
            LocationConfigHolder.log("DNS64", "params is null, return");
            return;
        }
        // The adapter is replaced on every call, even after the config is loaded, and
        // Nat64PrefixUtil reads this field on each detection.
        Dns64Manager.networkAdapter = networkAdapter;
        // 配置只在首次调用时加载，但每次调用都会更新networkAdapter
        if (initialized.compareAndSet(false, true)) {
            if (isEnabled()) {
                // 加载具体功能配置
                DateUtils2.BiometricVerifier biometricVerifier = NetEngine.getInstance().getToggleProvider()
                        .getToggle("global_hd_ipv6_only")
                        .getExperiment();
                // Defaults apply when the experiment lacks a key: ref_local_ips 1,
                // poll_interval_millis 20000, track_event 1, f_p_f_s 0.
                refLocalIps = biometricVerifier.getParam("ref_local_ips", 1) == 1;
                pollIntervalMillis = biometricVerifier.getParam("poll_interval_millis", 20000L);
                trackEvent = biometricVerifier.getParam("track_event", 1) == 1;
                fastPathFailSafe = biometricVerifier.getParam("f_p_f_s", 0) == 1;

                String hostBl = biometricVerifier.getParam("host_bl", "");
                if (!TextUtils.isEmpty(hostBl)) {
                    // Entries keep any spaces around the commas, so "a.com, b.com" yields "
                    // b.com", which never equals a host exactly; the same holds for the ip and
                    // prefix lists.
                    hostBlackList = Arrays.asList(hostBl.split(","));
                }

                String ipBl = biometricVerifier.getParam("ip_bl", "");
                if (!TextUtils.isEmpty(ipBl)) {
                    ipBlackList = Arrays.asList(ipBl.split(","));
                }

                String pBl = biometricVerifier.getParam("p_bl", "");
                if (!TextUtils.isEmpty(pBl)) {
                    prefixBlackList = Arrays.asList(pBl.split(","));
                }

                // Must come after the parameters above, since startMonitor reads
                // pollIntervalMillis and the detector reads refLocalIps and fastPathFailSafe.
                NetworkMonitor.startMonitor(context, networkAdapter);
            }
        }
    }

    public static boolean isIpv6Only() {
        return result.ipv6Only;
    }

    private static boolean isValidPrefix(String prefix) {
        // A prefix starting with "::" would make the synthesized text begin with "::" followed by
        // only the IPv4 octets, so such prefixes leave records unchanged.
        return !TextUtils.isEmpty(prefix) && !prefix.startsWith("::");
    }

    /**
     * Refills from the current thread only, and fillParams then clears that thread's diagnostics.
     */
    public static void reset() {
        // 清空参数
        extraParams.clear();
        // 重新填充参数
        fillParams(extraParams);
    }

    public static DnsRecord synthesizeDnsRecord(DnsRecord dnsRecord) {

        if (dnsRecord == null || !isEnabled()) {
            return dnsRecord;
        }

        if (HttpDnsConfig.debug) {
            LocationConfigHolder.log("DNS64", "input dnsRecord: " + dnsRecord);
        }

        List<String> hostBlackList = Dns64Manager.hostBlackList;
        // A blacklisted host returns the original record and keeps this thread's earlier
        // diagnostics, because the clearing below has not run yet.
        if (hostBlackList != null && hostBlackList.contains(dnsRecord.getHost())) {
            // hostname命中黑名单
            return dnsRecord;
        }

        // 清除之前的输出ip
        outputIps.remove();
        // Clearing here limits output_ips and the error report to this record.
        reportHolder.remove();

        // 拷贝一份dnsRecord
        DnsRecord synthesizedRecord = DnsRecord.copy(dnsRecord);

        // 处理ipv4
        List<IpRecord> ipv4List = synthesizedRecord.getIps();
        if (ipv4List != null && !ipv4List.isEmpty()) {
            List<IpRecord> ipv6List = new ArrayList<>();
            for (IpRecord ip : ipv4List) {
                // Returns the same IpRecord either rewritten or unchanged, or null when synthesis
                // fails; null entries are dropped, so the new list may be shorter or even empty.
                IpRecord ipv6 = synthesizeIpRecord(ip);
                if (ipv6 != null) {
                    ipv6List.add(ipv6);
                }
            }
            // 设置ipv6
            synthesizedRecord.setIps(ipv6List);

            if (HttpDnsConfig.debug) {
                LocationConfigHolder.log("DNS64", "output dnsRecord: " + synthesizedRecord);
            }

            return synthesizedRecord;
        }

        // With no IPv4 list, the original record is returned instead of the copy.
        return dnsRecord;
    }

    public static IpRecord synthesizeIpRecord(IpRecord ipRecord) {
        if (ipRecord == null) {
            return null;
        }
        // Returns the input record unchanged when it should not or cannot be rewritten, the same
        // object with its IP replaced on success, or null when building the IPv6 address fails.
        String ipv4 = ipRecord.getIp();
        if (ipv4 == null || ipv4.isEmpty()) {
            return ipRecord;
        }
        if (ipBlackList != null && ipBlackList.contains(ipv4)) {
            return ipRecord;
        }

        InetAddress address = null;
        try {
            // Parsing separates literals already in IPv6 form, which pass through, from IPv4 ones;
            // any exception here also passes the record through unchanged.
            address = InetAddress.getByName(ipv4);
            // 已经ipv6地址直接返回
            if (address instanceof Inet6Address) {
                return ipRecord;
            }
        } catch (Throwable tr) {
            // 非IP地址直接跳过
            return ipRecord;
        }

        // session粒度的nat64 prefix可用状态
        Ipv6OnlyResult snapshot = result;
        String nat64Prefix = snapshot.nat64Prefix;
        // Without a detected IPv6-only state and a prefix, nothing is rewritten and no error is
        // recorded.
        if (!snapshot.ipv6Only || TextUtils.isEmpty(nat64Prefix)) {
            return ipRecord;
        }

        if (isBlacklistedHost(nat64Prefix)) {
            return ipRecord;
        }

        if (!isValidPrefix(nat64Prefix)) {
            return ipRecord;
        }
        try {
            String hostAddress = address.getHostAddress();
            if (hostAddress == null) {
                recordError("hostAddress is null");
                return ipRecord;
            }
            // Uses the dotted text of the parsed address, so exactly four decimal parts are
            // expected.
            String[] splits = hostAddress.split("\\.");
            if (splits.length != 4) {
                recordError("hostAddress length is not 4");
                return ipRecord;
            }
            StringBuilder ipv6Segments = new StringBuilder();

            // 拼装nat64 prefix
            ipv6Segments.append(nat64Prefix);

            for (int i = 0; i < splits.length; i++) {
                String string = splits[i];
                String hexStr = Integer.toString(Integer.parseInt(string), 16);
                if (hexStr.length() == 1) {
                    ipv6Segments.append("0");
                }
                ipv6Segments.append(hexStr);
                if (i == splits.length - 1) {
                    // nothing to do
                } else if (i % 2 == 1) {
                    ipv6Segments.append(":");
                }
            }

            // Parsing the built text checks that it is a valid IPv6 literal; a parse failure, or a
            // result that is not an Inet6Address, ends in the catch below.
            Inet6Address ipv6Addr = (Inet6Address) InetAddress.getByName(ipv6Segments.toString());

            // 暂存一份输出的ip地址（会上报）
            if (outputIps.get() == null) {
                outputIps.set(new ArrayList<String>());
            }
            // The text of the parsed address, not the built string, is what gets stored in the
            // record and reported.
            String ipv6Str = ipv6Addr.getHostAddress();
            outputIps.get().add(ipv6Str);

            // 清除错误日志
            recordError("");

            // 记录转换后的ipv6地址
            ipRecord.setIp(ipv6Str);

            return ipRecord;

        } catch (Throwable tr) {
            recordError(tr.getMessage());
        }
        // Null tells synthesizeDnsRecord to drop this entry, and the exception message is kept as
        // the thread's error.
        return null;
    }

}
