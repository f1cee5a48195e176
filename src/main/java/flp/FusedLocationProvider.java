/*
 * A fused-location source that the service registry provides to the location SDK
 * (GoogleFusedLocationProvider). Nothing in the app calls a member of it.
 */
package flp;

public interface FusedLocationProvider {
}
