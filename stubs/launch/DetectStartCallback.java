/*
 * Stand-in for the face SDK's start callback (renamed package launch, absent): how the start of a
 * run's detection ended (0: started; otherwise the code and message of why not).
 */
package launch;

public interface DetectStartCallback {
    void onResult(int code, String message);
}
