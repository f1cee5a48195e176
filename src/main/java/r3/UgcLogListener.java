/*
 * The fusion module's log sink (one-word package as LocationExtInfo imports it): debug lines and
 * info lines; LocationExtInfo drops both while none is set.
 */
package r3;

public interface UgcLogListener {
    void debug(String msg);

    void info(String msg);
}
