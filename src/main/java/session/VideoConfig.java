/*
 * Holds default video settings: frame rate 20, rotation 0, high size 640x480 and low size 320x240.
 */
package session;

public class VideoConfig {
    private int frameRate = 20;
    private int rotation = 0;
    private int highWidth = 640;
    private int lowWidth = 320;
    private int highHeight = 480;
    private int lowHeight = 240;

    public VideoConfig() {
    }
}
