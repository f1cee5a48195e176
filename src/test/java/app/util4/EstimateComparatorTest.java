/*
 * Sorts a list holding two TunnelInfo links and a null with EstimateComparator, and checks that
 * the null comes first and the links follow in route order.
 */
package app.util4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import tunnel.TunnelInfo;

/** Tunnel links sort by their route order, with missing entries first. */
public class EstimateComparatorTest {

    @Test
    public void tunnelLinksSortByRouteOrder() {
        TunnelInfo third = new TunnelInfo(30, 8, 9, 1);
        TunnelInfo first = new TunnelInfo(10, 1, 2, 0);
        // The list starts out of order, with third before first and the null between them.
        List<TunnelInfo> links = new ArrayList<>(Arrays.asList(third, null, first));

        // List.sort hands nulls to the comparator, so the comparator must place them itself.
        links.sort(new EstimateComparator());

        assertNull(links.get(0));
        assertEquals(first, links.get(1));
        assertEquals(third, links.get(2));
    }
}
