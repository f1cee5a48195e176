/*
 * The biometric verifier type that LoginRegistry.getBiometricVerifier names; no caller uses its
 * members, so it declares none.
 */
package app.login.callback;

public interface BiometricVerifier {
}
