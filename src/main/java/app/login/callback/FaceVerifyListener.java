package app.login.callback;

/**
 * Listener handed along with a face-verification request; callers pass an empty anonymous
 * instance, as no result reaches them through it.
 */
public interface FaceVerifyListener {
}
