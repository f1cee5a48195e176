/*
 * Exercises the HTTP DNS state machine against real loopback sockets. setUp starts the backup
 * server, turns the toggle on with failover parameters, runs the network start-up job and applies
 * a two-IP record for HOST, so HOST starts out routed to 127.0.0.1. The main test lets requests
 * there fail, polls routeIps until the route moves, then starts the primary and polls until the
 * route returns. Both servers share one port because the request URL and probe_port name a single
 * port and only the IP differs. The other two tests call DnsStateUtil directly.
 */
package com.didiglobal.network.statemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.sun.net.httpserver.HttpServer;

import android.app.Application;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.core.app.init.base.NetworkInit;
import com.didiglobal.driver.core.init.InitJob;
import selvolor.HttpDnsManager;
import selvolor.model.DnsRecord;
import selvolor.model.IpRecord;
import selvolor.statemachine.DnsStateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A host whose primary IP stops answering: the app's requests fail there, the state machine
 * moves the host to its backup IP, and once the primary answers probes again it comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkFailoverTest {
    private static final String TOGGLE = "ibt_netwrok_state_machine_enable";
    private static final String HOST = "api.failover.example";

    private HttpServer backup;
    private HttpServer primary;
    private int port;

    /**
     * Starts a JDK HTTP server whose /ping answers 200 with a fixed body, and port 0 asks the OS
     * for a free port. Tests tell the two servers apart only by that body.
     */
    private static HttpServer server(String ip, int port, String answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(ip, port), 0);
        server.createContext("/ping", exchange -> {
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    @Before
    public void setUp() throws Exception {
        backup = server("127.0.0.2", 0, "backup");
        port = backup.getAddress().getPort();
        ApolloParams params = new ApolloParams();
        params.put("core_domains", HOST);
        // failure_threshold 2 matches the two failed requests in the main test. failover_time and
        // retry_intervals are kept at 1 so that switching and re-probing can fit within
        // awaitRoute's wait of about ten seconds.
        params.put("failure_threshold", 2);
        params.put("failover_time", 1);
        params.put("retry_intervals", "1");
        params.put("probe_port", port);
        ApolloClient.setToggle(TOGGLE, true, params);

        // the Network start-up job, as the service table gives it, starts the HTTP DNS layer
        for (InitJob job : ServiceLoader.create(InitJob.class)) {
            // Of the jobs the service table lists, only NetworkInit runs, with a host that gives
            // the Robolectric application and reports debuggable.
            if (job instanceof NetworkInit) {
                job.execute(new LifecycleHost() {
                    @Override
                    public Application getApplication() {
                        return RuntimeEnvironment.getApplication();
                    }

                    @Override
                    public boolean isDebuggable() {
                        return true;
                    }
                });
            }
        }

        // the HTTP DNS answer: 127.0.0.1 probed fastest (primary), 127.0.0.2 slower (backup)
        IpRecord fast = new IpRecord("127.0.0.1");
        fast.setLatency(5);
        IpRecord slow = new IpRecord("127.0.0.2");
        slow.setLatency(30);
        DnsStateUtil.applyRecord(new DnsRecord(HOST, Arrays.asList(fast, slow)));
    }

    @After
    public void tearDown() {
        // primary is non-null only if the main test reached its restart.
        backup.stop(0);
        if (primary != null) {
            primary.stop(0);
        }
        ApolloClient.setToggle(TOGGLE, false, null);
    }

    private String get() throws IOException {
        HttpRpcClient client = new HttpRpcClient.Builder(RuntimeEnvironment.getApplication()).build();
        // A fresh client is built for each call and it names HOST, not an IP, so the address it
        // dials comes from the DNS layer's route.
        HttpResponse response = client.newCall(new HttpRequest.HttpRequestBuilder()
                .get("http://" + HOST + ":" + port + "/ping").build()).execute();
        return new String(response.getEntity().getBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds. It returns once the route is exactly the
     * one-element list [ip], so a route holding both IPs does not count.
     */
    private void awaitRoute(String ip) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (Collections.singletonList(ip).equals(HttpDnsManager.getInstance().routeIps(HOST))) {
                return;
            }
            Thread.sleep(100);
        }
        fail("route never became " + ip + ": " + HttpDnsManager.getInstance().routeIps(HOST));
    }

    @Test
    public void failingPrimaryGoesToBackupAndComesBack() throws Exception {
        assertEquals(Collections.singletonList("127.0.0.1"), HttpDnsManager.getInstance().routeIps(HOST));
        // Two attempts, one for each failure that failure_threshold 2 requires.
        for (int i = 0; i < 2; i++) {
            try {
                get();
                fail("nothing answers on the primary IP");
            } catch (IOException expected) {
                // counted by the primary state
            }
        }

        awaitRoute("127.0.0.2");
        assertEquals("backup", get());

        primary = server("127.0.0.1", port, "primary");
        awaitRoute("127.0.0.1");
        assertEquals("primary", get());
    }

    @Test
    public void recordWithoutProbesIsDroppedUnlessAllAreKept() {
        IpRecord a = new IpRecord("10.0.0.1");
        IpRecord b = new IpRecord("10.0.0.2");
        DnsRecord unprobed = new DnsRecord("plain.example", Arrays.asList(a, b));
        // Neither record got a latency. Without the keep-all flag the set is null, and with it
        // both IPs land in the primary list.
        assertEquals(null, DnsStateUtil.buildRecordSet(unprobed, false));
        assertEquals(2, DnsStateUtil.buildRecordSet(unprobed, true).getPrimaryList().size());
    }

    @Test
    public void otherHostBindsOnlyToAMachineWithTheSameIps() {
        IpRecord fast = new IpRecord("10.1.0.1");
        fast.setLatency(5);
        IpRecord slow = new IpRecord("10.1.0.2");
        slow.setLatency(9);
        DnsStateUtil.applyRecord(new DnsRecord("same.example", Arrays.asList(fast, slow)));
        IpRecord other = new IpRecord("10.2.0.1");
        other.setLatency(5);
        DnsStateUtil.applyRecord(new DnsRecord("other.example", Arrays.asList(other, slow)));

        // neither is a core domain: the first shares the core host's lists, the second does not
        assertEquals(Collections.emptyList(), HttpDnsManager.getInstance().routeIps("same.example"));
        // HOST is reapplied with the 10.1.0.x pair at latencies 1 and 2, and both other hosts are
        // applied again after it. Before this, the core host still held the 127.0.0.x pair from
        // setUp.
        IpRecord coreFast = new IpRecord("10.1.0.1");
        coreFast.setLatency(1);
        IpRecord coreSlow = new IpRecord("10.1.0.2");
        coreSlow.setLatency(2);
        DnsStateUtil.applyRecord(new DnsRecord(HOST, Arrays.asList(coreFast, coreSlow)));
        DnsStateUtil.applyRecord(new DnsRecord("same.example", Arrays.asList(fast, slow)));
        DnsStateUtil.applyRecord(new DnsRecord("other.example", Arrays.asList(other, slow)));

        assertEquals(Collections.singletonList("10.1.0.1"), HttpDnsManager.getInstance().routeIps("same.example"));
        assertEquals(Collections.emptyList(), HttpDnsManager.getInstance().routeIps("other.example"));
    }
}
