package chain;

/**
 * The chain of start-up checks a StartCheckTask runs in: when a task is done it calls proceed
 * with its result code (negative: the app cannot go on) and whether it fixed what it checked.
 */
public interface StartCheckChain {

    void proceed(int code, boolean fixed);
}
