package app.analytics4;

/**
 * Contract for a listener told when the app's pages start and stop; LifecycleProxy forwards to
 * the implementation ServiceRegistry holds for it.
 */
public interface BasePresenter {

    void onStart();

    void onStop();
}
