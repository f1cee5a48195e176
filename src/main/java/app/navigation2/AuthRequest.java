/*
 * The navigator a NavigatorHelper call is about: every helper takes it first. The helper reads
 * nothing of it, so it declares nothing.
 */
package app.navigation2;

public interface AuthRequest {
}
