/*
 * The listener that the page opening the traffic-report screen hands over
 * (TrafficEventDetailActivity keeps it weakly; DetailHost gives it to the report fragment, which
 * passes it on with the submit). The report screen calls none of its members itself.
 */
package callback;

public interface ReportCallback {
}
