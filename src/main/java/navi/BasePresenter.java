/*
 * The static form of SizeDispatcher's default dispatchSize, as views that override it call it
 * (NavCommonTopView). It does what the default does: a view that shows no distance ignores it.
 */
package navi;

public final class BasePresenter {
    private BasePresenter() {
    }

    public static void dispatchSize(SizeDispatcher view, int totalDistance, int remainDistance) {
    }
}
