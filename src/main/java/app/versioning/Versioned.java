/*
 * Contract for objects that carry a long version that can be read and replaced.
 */
package app.versioning;

public interface Versioned {
    void setVersion(long version);
    long getVersion();
}
