/*
 * Immutable pair of flags that the constructor always sets to the same value.
 */
package flags;

public final class BooleanFlags {

    public final boolean visible;

    public final boolean enabled;

    public BooleanFlags(boolean value) {
        this.visible = value;
        this.enabled = value;
    }
}
