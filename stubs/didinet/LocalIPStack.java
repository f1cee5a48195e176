/*
 * Stand-in for the network SDK's IP stack kinds (didinet.LocalIPStack, the maker's network
 * library, not served by any registry): none, IPv4 only, IPv6 only, or both.
 */
package didinet;

public enum LocalIPStack {
    None,
    IPv4,
    IPv6,
    Dual
}
