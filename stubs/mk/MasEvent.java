/*
 * Stand-in for the MAS quality SDK's event object under its renamed package (mk.MasEvent; the SDK
 * is not served by any registry). The only file naming it (EventWrapper) just holds it, so it is a
 * type without members.
 */
package mk;

public class MasEvent {
}
