/*
 * Stand-in for kotlin-reflect's KCallable (copied into app.reflect2 under the obfuscated name b_2,
 * the copy itself absent): a callable whose result is R; the copied property and function
 * interfaces read whether it suspends.
 */
package app.reflect2

public interface b_2<out R> {
    public val isSuspend: Boolean
}
