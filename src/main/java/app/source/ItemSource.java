/*
 * Indexed access to items: a count, plus the item at a given position.
 */
package app.source;

public interface ItemSource<T> {
    int getItemsCount();
    T getItem(int pos);
}
