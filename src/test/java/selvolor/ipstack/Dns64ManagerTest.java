/*
 * Tests DNS64 synthesis with a toggle provider that switches on only the IPv6-only toggle and
 * blacklists 192.0.2.9. The manager's link result is set by hand rather than detected. On an
 * IPv6-only link with a NAT64 prefix, IPv4 addresses are expected to be rewritten into a new
 * record, and the outcome to show in the filled parameters.
 */
package selvolor.ipstack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.net.LinkProperties;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import didinet.DateUtils2;
import didinet.NetEngine;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import selvolor.model.DnsRecord;
import selvolor.model.IpRecord;

@RunWith(RobolectricTestRunner.class)
// Own sandbox (instrumentedPackages): Dns64Manager and the net engine keep their state per process.
@Config(application = android.app.Application.class, instrumentedPackages = {"selvolor.ipstack"})
public class Dns64ManagerTest {

    @BeforeClass
    public static void enableDns64() {
        // Every toggle name gets these same params, but only global_hd_ipv6_only is switched on;
        // the poll interval is 0.
        Map<String, Object> params = new HashMap<>();
        params.put("ip_bl", "192.0.2.9");
        params.put("poll_interval_millis", 0);
        NetEngine.getInstance().setToggleProvider(name ->
                new DateUtils2.Toggle("global_hd_ipv6_only".equals(name), params));
    }

    private static void init() {
        // The adapter registers nothing and reports no IPv6 address; the tests set
        // Dns64Manager.result directly instead.
        Dns64Manager.init(RuntimeEnvironment.getApplication(), new Dns64NetworkAdapter() {
            @Override
            public void registerCallback(ConnectivityManager manager, ConnectivityManager.NetworkCallback callback) {
            }

            @Override
            public InetAddress getIpv6Address(LinkProperties linkProperties) {
                return null;
            }
        });
    }

    // Every record is for host api.example, with one IpRecord per address, in order.
    private static DnsRecord record(String... ips) {
        IpRecord[] records = new IpRecord[ips.length];
        for (int i = 0; i < ips.length; i++) {
            records[i] = new IpRecord(ips[i]);
        }
        return new DnsRecord("api.example", Arrays.asList(records));
    }

    @Test
    public void rewritesIpv4AddressesWithTheNat64PrefixOnAnIpv6OnlyLink() throws Exception {
        init();
        Ipv6OnlyResult result = new Ipv6OnlyResult();
        result.ipv6Only = true;
        result.nat64Prefix = "64:ff9b::";
        Dns64Manager.result = result;

        DnsRecord original = record("192.0.2.33", "192.0.2.9", "2001:db8::1");
        DnsRecord out = Dns64Manager.synthesizeDnsRecord(original);

        // A new record is returned, and the original keeps its IPv4 text.
        assertNotSame(original, out);
        assertEquals("192.0.2.33", original.getIps().get(0).getIp());
        assertEquals(InetAddress.getByName("64:ff9b::c000:221"), InetAddress.getByName(out.getIps().get(0).getIp()));
        // The blacklisted IPv4 address and the address already in IPv6 form pass unchanged.
        assertEquals("192.0.2.9", out.getIps().get(1).getIp());
        assertEquals("2001:db8::1", out.getIps().get(2).getIp());

        Map<String, Object> params = new HashMap<>();
        Dns64Manager.fillParams(params);
        // The filled params report DNS64 as enabled and list the synthesized addresses.
        assertEquals(1, params.get("dns64_enable"));
        assertTrue(String.valueOf(params.get("output_ips")).contains("64:ff9b"));
    }

    @Test
    public void leavesRecordsAloneWhenTheLinkIsNotIpv6Only() {
        init();
        // A fresh result is not marked IPv6-only, so the address comes back unchanged along with
        // the very same host string.
        Dns64Manager.result = new Ipv6OnlyResult();

        DnsRecord original = record("192.0.2.33");
        DnsRecord out = Dns64Manager.synthesizeDnsRecord(original);

        assertEquals("192.0.2.33", out.getIps().get(0).getIp());
        assertSame(original.getHost(), out.getHost());
    }
}
