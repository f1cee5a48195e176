/*
 * The callback a message card renderer is given (IMCardRenderer.setCallback) for its cards to
 * report back through. No renderer in the app calls it, so it declares nothing yet.
 */
package im.card;

public interface BiometricVerifier {
}
