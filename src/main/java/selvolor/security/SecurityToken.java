/*
 * Declares an empty marker interface with no methods for security tokens.
 */
package selvolor.security;

public interface SecurityToken {
}
