/*
 * Tests the HttpDns manager singleton with its resolver field swapped for a lambda, so lookups
 * return fixed addresses or throw without using the network. fullLookup gives a record or null at
 * once, while queryHost answers through a listener that the tests wait on with a latch. The
 * resolver, the IPv6 policy and the debug flag are reset after each test.
 */
package selvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import selvolor.model.DnsRecord;
import selvolor.model.DnsResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpDnsManagerTest {
    // Lookups pass through DNS64 synthesis. Debug mode keeps Dns64Manager from caching its toggle
    // for later tests, and 192.0.2.9 is left alone by synthesis (Dns64ManagerTest blacklists it),
    // so the addresses come back as resolved whatever DNS64 state an earlier test left.
    private final HttpDnsManager manager = HttpDnsManager.getInstance();

    private void resolveTo(final String... ips) {
        // Address literals are parsed by InetAddress.getByName without a network lookup, so the
        // resolver returns exactly these addresses in this order.
        manager.resolver = host -> {
            InetAddress[] addresses = new InetAddress[ips.length];
            for (int i = 0; i < ips.length; i++) {
                addresses[i] = InetAddress.getByName(ips[i]);
            }
            return addresses;
        };
    }

    @Before
    public void setUp() {
        HttpDnsConfig.debug = true;
    }

    @After
    public void tearDown() {
        HttpDnsConfig.debug = false;
        manager.setIpv6Policy(null);
        // Puts the system resolver back so later tests see a normal lookup.
        manager.resolver = InetAddress::getAllByName;
    }

    @Test
    public void ipv6AddressesAreDroppedOnlyWhenThePolicySaysSo() {
        resolveTo("192.0.2.9", "2001:db8::1");

        // With no policy set, both the IPv4 and the IPv6 address are kept.
        assertEquals(2, manager.fullLookup("api.example").getIps().size());

        // A policy that returns true leaves only the IPv4 address.
        manager.setIpv6Policy(address -> true);
        DnsRecord record = manager.fullLookup("api.example");
        assertEquals(1, record.getIps().size());
        assertEquals("192.0.2.9", record.getIps().get(0).getIp());
    }

    @Test
    public void unresolvableHostGivesNoRecordAndAFailedQuery() throws Exception {
        manager.resolver = host -> {
            throw new UnknownHostException(host);
        };
        // A resolver failure yields null from fullLookup rather than an exception.
        assertNull(manager.fullLookup("none.example"));

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Exception> failure = new AtomicReference<>();
        manager.queryHost("none.example", new HttpDnsManager.DnsQueryListener() {
            @Override
            public void onResponse(DnsResponse dnsResponse) {
                done.countDown();
            }

            @Override
            public void onFailure(Exception e) {
                failure.set(e);
                done.countDown();
            }
        });
        // Waits up to 5 seconds; if no callback comes, failure stays null and the next line throws
        // a NullPointerException.
        done.await(5, TimeUnit.SECONDS);
        assertEquals(UnknownHostException.class, failure.get().getClass());
    }

    @Test
    public void queryAnswersWithTheResolvedRecord() throws Exception {
        resolveTo("192.0.2.9");
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<DnsResponse> answer = new AtomicReference<>();
        manager.queryHost("api.example", new HttpDnsManager.DnsQueryListener() {
            @Override
            public void onResponse(DnsResponse dnsResponse) {
                answer.set(dnsResponse);
                done.countDown();
            }

            @Override
            public void onFailure(Exception e) {
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
        // Errno 0 means success, with the queried host and its single resolved address in the
        // first record.
        assertEquals(0, answer.get().getErrno());
        assertEquals("api.example", answer.get().getRecords().get(0).getHost());
        assertEquals("192.0.2.9", answer.get().getRecords().get(0).getIps().get(0).getIp());
    }
}
