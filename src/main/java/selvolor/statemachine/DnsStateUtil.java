/*
 * Static helpers that connect DNS lookup results to a network state machine. They turn
 * latency-probed IP records into best and other address sets, push those sets into the shared
 * BiometricVerifier store, rebuild snapshots from that store, fill report maps, and forward log
 * events only while the machine is enabled. startStateMachine configures the manager and saves the
 * selection flag in forceSelect, which later applyRecord calls reuse.
 */
package selvolor.statemachine;

import com.didiglobal.network.statemachine.NetworkStateMachineManager;
import selvolor.HttpDnsManager;
import selvolor.ipstack.Dns64Manager;
import selvolor.model.DnsRecord;
import selvolor.model.IpRecord;
import hostip.HostIpResult;
import hostip.NsmModel;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dnscache.DateUtils2;
import netstate.BiometricVerifier;
import dns.DnsConfig;
import dns.MachineConfig;

import support.IpConverter;
import support.SwitchConfig;

public class DnsStateUtil {

    /**
     * Set from startStateMachine's all argument; until that method first runs it stays false, so
     * applyRecord drops records that have no probe results.
     */
    public static boolean forceSelect = false;

    /**
     * A null map is skipped. nsm_on is 0 when the machine is disabled; otherwise it is 1, followed
     * either by nsm_use 0 for a null state or by the state's use flag, state, request type and
     * round.
     */
    public static void reportState(Map<String, Object> map, NsmModel state) {
        if (map == null) return;

        if (!isEnabled()) {
            map.put("nsm_on", 0);
        } else {
            map.put("nsm_on", 1);
            if (state == null) {
                map.put("nsm_use", 0);
            } else {
                map.put("nsm_use", state.getUseMachine());
                map.put("nsm_state", state.getMachineState());
                map.put("nsm_type", state.getMachineRequestType());
                map.put("nsm_round", state.getMachineChangeRound());
            }
        }
    }

    /**
     * Splits the IPs into those tied for the lowest latency and all others. For latencies 30, 10,
     * 10, 50 on IPs a to d: a enters valid, b displaces a into invalid, c ties with b, and d goes
     * to invalid, giving {b,c} and {a,d}. Integer.MAX_VALUE marks an unprobed address. If every
     * address is unprobed, or the list is empty, null is returned when all is false; when all is
     * true, every address lands in valid.
     */
    public static HostIpResult buildRecordSet(DnsRecord record, boolean all) {

        Set<String> valid = new HashSet<>();
        Set<String> invalid = new HashSet<>();

        // 筛选提供最小耗时的地址集合
        int minLatency = Integer.MAX_VALUE;
        boolean useful = false;
        for (IpRecord ipRecord : record.getIps()) {
            int latency = ipRecord.getLatency();
            if (latency != Integer.MAX_VALUE) {
                useful = true;
            }
            if (latency < minLatency) {
                invalid.addAll(valid);
                valid.clear();
                valid.add(ipRecord.getIp());
                minLatency = latency;
            } else if (latency == minLatency) {
                valid.add(ipRecord.getIp());
            } else {
                invalid.add(ipRecord.getIp());
            }
        }

        //如果没有任何探测结果 且 all 为 false 则抛弃不用
        if (!useful && !all) {
            return null;
        }

        return new HostIpResult(record.getHost(), valid, invalid);
    }

    /**
     * Returns null when the stored model is not in use or lists no IPs; otherwise each record
     * carries only its IP string.
     */
    public static StateSnapshot loadSnapshot(String host) {
        NsmModel state = BiometricVerifier.INSTANCE.getModel(host);
        if (state.getUseMachine() == 0) {
            return null;
        }

        List<String> ipStringList = state.getIpList();
        if (ipStringList.isEmpty()) {
            return null;
        }

        List<IpRecord> ipRecordList = new ArrayList<IpRecord>();
        for (String ipString : ipStringList) {
            IpRecord record = new IpRecord();
            record.setIp(ipString);
            ipRecordList.add(record);
        }

        StateSnapshot snapshot = new StateSnapshot();
        snapshot.setState(state);
        snapshot.setIpRecords(ipRecordList);

        return snapshot;
    }

    /**
     * Keeps, in input order, only the IPs also present in the shared cache. The input is copied,
     * not changed, and a null input or null cache gives a new empty list.
     */
    public static List<String> filterByCache(List<String> ipWithoutCache) {
        List<String> ipCache = BiometricVerifier.INSTANCE.getIpCache();
        if (ipWithoutCache == null) {
            return new ArrayList<String>();
        }

        if (ipCache == null) {
            return new ArrayList<String>();
        }

        List<String> ipWithCache = new ArrayList<String>(ipWithoutCache);
        ipWithCache.retainAll(ipCache);
        return ipWithCache;
    }

    public static void evictHost(String host) {
        if (host == null || host.isEmpty()) return;
        DnsConfig.INSTANCE.removeHost(host);
    }

    /**
     * Configures the manager on every call, even when the machine is disabled. Only when it is
     * enabled are edge-host results fed in, and other hosts are updated only if at least one edge
     * host produced a result.
     */
    public static void startStateMachine(ProbeRequest probeRequest, DateUtils2 dnsRecord, boolean all) {
        if (probeRequest == null) return;
        forceSelect = all;
        NetworkStateMachineManager.INSTANCE.configure(new MachineConfig(all, probeRequest.host, probeRequest.policy, new IpConverter() {
            @Override
            public boolean isDns64Enabled() {
                return Dns64Manager.isEnabled();
            }

            @Override
            public List<String> convert(List<String> ipList) {
                if (!Dns64Manager.isIpv6Only()) {
                    return ipList;
                }
                List<String> nipList = new ArrayList<>();
                for (String ip : ipList) {
                    IpRecord ipRecord = new IpRecord();
                    ipRecord.setIp(ip);
                    nipList.add(Dns64Manager.synthesizeIpRecord(ipRecord).getIp());
                }
                return nipList;

            }
        }));

        //如果状态机没有启动则忽略
        if (!isEnabled()) {
            return;
        }

        //本地服务 直接应用边缘服务
        boolean hasEdgeHost = false;
        for (String edgeHost : DnsConfig.INSTANCE.getEdgeHosts()) {
            DnsRecord edgeRecord = dnsRecord.get(edgeHost);
            if (edgeRecord == null) {
                continue;
            }

            HostIpResult value = buildRecordSet(edgeRecord, all);
            if (value != null) {
                hasEdgeHost = true;
                BiometricVerifier.INSTANCE.update(value);
            }
        }

        //如果对应的边缘服务更新了 则更新所有其他 触发对应的状态机储存
        if (hasEdgeHost) {
            for (String host : dnsRecord.getHosts()) {
                DnsRecord record = dnsRecord.get(host);
                if (record == null) {
                    continue;
                }

                HostIpResult value = buildRecordSet(record, all);
                if (value != null) {
                    BiometricVerifier.INSTANCE.update(value);
                }
            }
        }
    }

    public static boolean isMockHdHost() {
        return SwitchConfig.INSTANCE.getBoolean("mock_hd_host", false);
    }

    public static boolean isEnabled() {
        return DnsConfig.INSTANCE.isEnabled();
    }

    /**
     * Uses the message as the error key and falls back to the host when the message is null or
     * empty.
     */
    public static void logError(String host, String msg, Throwable e) {
        if (isEnabled()) {
            BiometricVerifier.INSTANCE.reportError(msg != null && !msg.isEmpty() ? msg : host, e);
        }
    }

    public static void logErrorIfDebug(String host, String msg, Throwable e) {
        if (HttpDnsManager.getInstance().isDebug()) {
            logError(host, msg, e);
        }
    }

    public static void logInfo(String host, String msg) {
        if (isEnabled()) {
            BiometricVerifier.INSTANCE.reportInfo(host, msg);
        }
    }

    /**
     * Skips a null address or one whose host address text is null.
     */
    public static void logAddress(String host, InetAddress address) {
        if (isEnabled() && address != null) {
            String hostAddress = address.getHostAddress();
            if (hostAddress != null) {
                BiometricVerifier.INSTANCE.reportAddress(host, hostAddress);
            }
        }
    }

    public static void logValue(String host, String value) {
        if (isEnabled()) {
            BiometricVerifier.INSTANCE.reportValue(host, value);
        }
    }

    /**
     * Reuses the flag saved by the last startStateMachine call, so records without probe results
     * are kept only if that call passed all as true.
     */
    public static void applyRecord(DnsRecord dnsRecord) {
        HostIpResult value = buildRecordSet(dnsRecord, forceSelect);
        if (value != null) {
            BiometricVerifier.INSTANCE.update(value);
        }
    }
}
