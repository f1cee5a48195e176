/*
 * The default configuration a MapMatcher is given through setConfig (written from MapMatcher,
 * its only user: no caller sets or reads a field of it, so it carries none).
 */
package map.nav;

public class BiometricVerifier {
}
