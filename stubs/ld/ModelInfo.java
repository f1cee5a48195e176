/*
 * Stand-in for the face SDK's capture request of the second (fingerprint) camera (renamed package
 * ld, absent): on or off, how long, and the temperature window.
 */
package ld;

import java.util.List;

public class ModelInfo {
    public boolean enabled;
    public int timeoutMs;
    public List<Float> temperatureStart;
    public List<Float> temperatureEnd;
}
