/*
 * Stand-in for the EasyAdapter library's item model (obfuscated package "b10"): one list entry of
 * BaseEasyAdapter, the view type that picks its holder and layout, and the data the holder binds.
 */
package b10;

public class ItemModel<T> {
    private final int viewType;
    private final T data;

    public ItemModel(int viewType, T data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public T getData() {
        return data;
    }
}
