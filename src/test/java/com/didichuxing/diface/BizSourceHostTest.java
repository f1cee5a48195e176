/*
 * Checks the mapping both ways between request hosts and business-source names; a host that
 * matches nothing maps to "us-fintech".
 */
package com.didichuxing.diface;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Face-check regions: which business source a request host belongs to, and back. */
public class BizSourceHostTest {

    @Test
    public void aRequestGoesToTheRegionOfItsHostAndAnUnknownOneToTheUsSite() {
        // The host still matches with a path after it.
        assertEquals("mx-fintech", BizSourceHost.getBizByHost("https://api-mx.example/dd_face_global_uploadVideo"));
        assertEquals("sofi", BizSourceHost.getBizByHost("https://api-pay.example/face"));
        assertEquals("us-fintech", BizSourceHost.getBizByHost("https://other.example/face"));

        assertEquals("https://api-mx.example", BizSourceHost.getHostByBiz("mx-fintech"));
        // Name lookup here is case-sensitive: the upper-case name and null both fall back to the
        // global host.
        assertEquals("https://api-global.example", BizSourceHost.getHostByBiz("MX-FINTECH"));
        assertEquals("https://api-global.example", BizSourceHost.getHostByBiz(null));
    }
}
