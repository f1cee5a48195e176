/*
 * The HTTP DNS layer's entry point. init starts DNS64 handling (Dns64Manager) with the network
 * adapter of the given DnsResult. Lookups resolve a host, drop the IPv6 addresses the IPv6 policy
 * says to skip, and pass the record through DNS64 synthesis; queryHost does the same off the
 * calling thread and answers through a listener. While the network state machine is on (init
 * starts it with the DnsResult's probe request), a lookup times a connect to each address, hands
 * the record to the machine, and a host that has a machine gets the machine's IPs for its current
 * state instead; reportConnect hands a request's outcome to the host's machine.
 */
package selvolor;

import android.app.Application;

import app.net.dns.DnsResult;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import selvolor.ipstack.Dns64Manager;
import selvolor.model.DnsRecord;
import selvolor.model.DnsResponse;
import selvolor.model.IpRecord;
import selvolor.security.InterceptorProvider;
import selvolor.security.SecurityToken;
import selvolor.statemachine.DnsStateUtil;
import selvolor.statemachine.StateSnapshot;

import dns.DnsConfig;
import dnscache.DateUtils2;
import netstate.BiometricVerifier;

import java.net.Socket;

public class HttpDnsManager {

    /**
     * Decides, per address, whether IPv6 is to be left out.
     */
    public interface Ipv6Policy {
        boolean shouldSkipIpv6(InetSocketAddress inetSocketAddress);
    }

    /**
     * Answer of queryHost: onResponse with the records, or onFailure when the host could not be
     * resolved.
     */
    public interface DnsQueryListener {
        void onResponse(DnsResponse dnsResponse);

        void onFailure(Exception e);
    }

    /**
     * Resolves a host name to its addresses; InetAddress.getAllByName unless replaced.
     */
    interface Resolver {
        InetAddress[] resolve(String host) throws UnknownHostException;
    }

    private static final HttpDnsManager INSTANCE = new HttpDnsManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final int PROBE_TIMEOUT_MS = 1000;

    private final ExecutorService probeExecutor = Executors.newCachedThreadPool();
    private final DateUtils2 records = new DateUtils2();
    private volatile Ipv6Policy ipv6Policy;
    volatile Resolver resolver = InetAddress::getAllByName;

    public static HttpDnsManager getInstance() {
        return INSTANCE;
    }

    public void setIpv6Policy(Ipv6Policy policy) {
        ipv6Policy = policy;
    }

    public void init(Application application, DnsResult dnsResult, SecurityToken securityToken,
                     InterceptorProvider signInterceptorProvider,
                     InterceptorProvider multiCloudInterceptorProvider) {
        Dns64Manager.init(application, dnsResult == null ? null : dnsResult.netInfo);
        if (dnsResult != null) {
            DnsStateUtil.startStateMachine(dnsResult.stateInfo, records, HttpDnsConfig.debug);
        }
    }

    public boolean isDebug() {
        return HttpDnsConfig.debug;
    }

    /**
     * The IPs a request to host should go to: those of the state machine that holds the host, for
     * its current state; empty when no machine holds it (the host is then resolved as usual).
     */
    public List<String> routeIps(String host) {
        List<String> ips = new ArrayList<>();
        if (host != null && DnsStateUtil.isEnabled()) {
            StateSnapshot snapshot = DnsStateUtil.loadSnapshot(host);
            if (snapshot != null) {
                for (IpRecord record : snapshot.getIpRecords()) {
                    ips.add(record.getIp());
                }
            }
        }
        return ips;
    }

    /**
     * A request to host over ip ended: success when the server answered. The host's state
     * machine counts it (failures move it to its backup IPs).
     */
    public void reportConnect(String host, String ip, boolean success) {
        if (DnsStateUtil.isEnabled()) {
            BiometricVerifier.INSTANCE.notifyConnect(host, ip == null ? "" : ip, success);
        }
    }

    /**
     * The record for host, or null when it cannot be resolved.
     */
    public DnsRecord fullLookup(String host) {
        if (DnsStateUtil.isEnabled()) {
            StateSnapshot snapshot = DnsStateUtil.loadSnapshot(host);
            if (snapshot != null) {
                return new DnsRecord(host, snapshot.getIpRecords());
            }
        }
        try {
            return lookup(host);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /** One IP of host from the HTTP DNS records, or null when there is none. */
    public String lookupIp(String host) {
        DnsRecord record = fullLookup(host);
        if (record == null || record.getIps() == null || record.getIps().isEmpty()) {
            return null;
        }
        return record.getIps().get(0).getIp();
    }

    public void queryHost(final String host, final DnsQueryListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DnsRecord record;
                try {
                    record = lookup(host);
                } catch (Exception e) {
                    listener.onFailure(e);
                    return;
                }
                DnsResponse response = new DnsResponse();
                response.setErrno(0);
                response.setRecords(Collections.singletonList(record));
                listener.onResponse(response);
            }
        });
    }

    private DnsRecord lookup(String host) throws UnknownHostException {
        Ipv6Policy policy = ipv6Policy;
        List<IpRecord> ips = new ArrayList<>();
        for (InetAddress address : resolver.resolve(host)) {
            if (address instanceof Inet6Address && policy != null
                    && policy.shouldSkipIpv6(new InetSocketAddress(address, 0))) {
                continue;
            }
            ips.add(new IpRecord(address.getHostAddress()));
        }
        DnsRecord record = Dns64Manager.synthesizeDnsRecord(new DnsRecord(host, ips));
        if (DnsStateUtil.isEnabled()) {
            probeLatency(record.getIps());
            records.put(record);
            DnsStateUtil.applyRecord(record);
        }
        return record;
    }

    /** Times a connect to each address on the machine's probe port; a failed one stays unprobed. */
    private void probeLatency(List<IpRecord> ips) {
        final int port = DnsConfig.INSTANCE.getProbePort();
        List<java.util.concurrent.Future<?>> probes = new ArrayList<>();
        for (final IpRecord ip : ips) {
            probes.add(probeExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    long start = System.nanoTime();
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(ip.getIp(), port), PROBE_TIMEOUT_MS);
                        ip.setLatency((int) ((System.nanoTime() - start) / 1_000_000L));
                    } catch (Exception e) {
                        ip.setLatency(Integer.MAX_VALUE);
                    }
                }
            }));
        }
        for (java.util.concurrent.Future<?> probe : probes) {
            try {
                probe.get();
            } catch (Exception e) {
                // the address stays unprobed
            }
        }
    }
}
