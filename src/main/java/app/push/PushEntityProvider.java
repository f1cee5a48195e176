/*
 * Push entity contract; the service table binds it to PushBaseEntity, which it also lists as a
 * TrackListener. No caller asks anything of it.
 */
package app.push;

public interface PushEntityProvider {
}
