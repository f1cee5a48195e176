/*
 * Stand-in for the analytics (Omega) SDK's event object under its renamed package (vk.Event2; the
 * SDK is not served by any registry). The only file naming it (EventWrapper) just holds it, so it is
 * a type without members.
 */
package vk;

public class Event2 {
}
