package com.didichuxing.mlcp.drtc.utils;

import static org.junit.Assert.assertEquals;

import com.didichuxing.mlcp.drtc.enums.NetworkQosLevel;

import org.junit.Test;

/** Call-quality rating of the voice engine from the summary of a ping to the media server. */
public class NetworkHelperTest {

    private static NetworkQosLevel rate(String output) {
        return new NetworkHelper.PingStats().parsePingOutput(new StringBuffer(output));
    }

    private static String androidPing(int loss, String rtt) {
        return "PING media.example (10.0.0.8) 56(84) bytes of data.\n"
                + "64 bytes from 10.0.0.8: icmp_seq=1 ttl=57 time=18.4 ms\n"
                + "64 bytes from 10.0.0.8: icmp_seq=2 ttl=57 time=21.0 ms\n"
                + "\n--- media.example ping statistics ---\n"
                + "5 packets transmitted, 5 received, " + loss + "% packet loss, time 802ms\n"
                + "rtt min/avg/max/mdev = " + rtt + " ms\n";
    }

    @Test
    public void theRoundTripAndTheLossGiveTheCallQuality() {
        assertEquals(NetworkQosLevel.Good, rate(androidPing(0, "17.902/20.113/23.005/1.851")));
        assertEquals(NetworkQosLevel.Normal, rate(androidPing(0, "60.101/80.250/99.870/9.002")));
        // 1 % loss weighs like 100 ms.
        assertEquals(NetworkQosLevel.Weak, rate(androidPing(1, "40.000/50.000/60.000/5.000")));
        assertEquals(NetworkQosLevel.Bad, rate(androidPing(20, "40.000/50.000/60.000/5.000")));
        // The BSD form of the summary ("packets received", "stddev") is read the same way.
        assertEquals(NetworkQosLevel.Good, rate(
                "--- media.example ping statistics ---\n"
                        + "5 packets transmitted, 5 packets received, 0.0% packet loss\n"
                        + "round-trip min/avg/max/stddev = 9.100/10.200/12.300/1.100 ms\n"));
    }
}
