/*
 * Declares a single-method predicate that accepts or rejects an integer index.
 */
package im.card;

public interface IndexFilter {
    boolean accept(int index);
}
