/*
 * View contract for setup, a loading state, and switching to a page chosen by integer.
 */
package app.consume.view;

public interface CsLoadingView {
    //加载状态
    void init();

    void showLoading();

    void showPage(int page);
}
