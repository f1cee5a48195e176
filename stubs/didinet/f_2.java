/*
 * Stand-in for the network SDK's logger interface (didinet.f_2, obfuscated name): the engine hands
 * its events to it at three levels, a, d and h, each with an event name and its data.
 */
package didinet;

import java.util.Map;

public interface f_2 {
    void a(String event, Map<String, Object> data);

    void d(String event, Map<String, Object> data);

    void h(String event, Map<String, Object> data);
}
