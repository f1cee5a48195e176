package app.callback;

/**
 * Contract for state that is reset each time the app comes to the foreground; SpiStateDelegate
 * forwards to the implementation ServiceRegistry holds for it.
 */
public interface BasePresenter {

    void reset();
}
