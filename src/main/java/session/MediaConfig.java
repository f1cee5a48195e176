/*
 * Describes a call's media setup: audio, video and speaker switches, call mode, camera, preview,
 * video size settings, and which directions send or receive. Instances come only from create() and
 * are then adjusted through setters; setPreview returns this for chaining. setMode is the one
 * setter with side effects, overriding several other fields, so the order of calls decides the
 * final state.
 */
package session;

import com.didichuxing.mlcp.drtc.enums.DrtcCameraType;
import com.didichuxing.mlcp.drtc.enums.DrtcMode;

public class MediaConfig {
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;
    private boolean speakerEnabled = true;

    private DrtcMode mode = DrtcMode.Standard;
    private DrtcCameraType cameraType = DrtcCameraType.FrontFace;

    private boolean preview = false;
    private VideoConfig videoConfig = new VideoConfig();

    private boolean sendAudio = true;
    private boolean receiveAudio = true;
    private boolean sendVideo = true;
    private Object videoCapturer;

    private MediaConfig() {
    }

    public static MediaConfig create() {
        return new MediaConfig();
    }

    public MediaConfig setPreview(boolean state) {
        this.preview = state;
        return this;
    }

    public DrtcMode getMode() {
        return this.mode;
    }

    public boolean isPreview() {
        return this.preview;
    }

    public boolean isSpeakerEnabled() {
        return this.speakerEnabled;
    }

    public boolean isAudioEnabled() {
        return this.audioEnabled;
    }

    /**
     * Returns a boxed Boolean. It is true from construction, because videoConfig starts as a new
     * VideoConfig, until setMode clears it or setVideoConfig(null) is called.
     */
    public Boolean hasVideoConfig() {
        return this.videoConfig != null;
    }

    public VideoConfig getVideoConfig() {
        return this.videoConfig;
    }

    /**
     * These overrides win over earlier setters: setPreview(true) then setMode(OnlyAudio) leaves
     * isPreview false, while the reverse order leaves it true.
     */
    public void setMode(DrtcMode mode) {
        this.mode = mode;
        // OnlyAudio, NoVideo and SIPVOIP clear the video config, force audio and speaker on, and
        // turn video and preview off; modes other than these and OnlyVideo change only the mode
        // field.
        if (mode == DrtcMode.OnlyAudio || mode == DrtcMode.NoVideo || mode == DrtcMode.SIPVOIP) {
            this.setVideoConfig(null);
            this.setAudioEnabled(true);
            this.setSpeakerEnabled(true);
            this.setVideoEnabled(false);
            this.preview = false;
        }

        // OnlyVideo turns audio, speaker and preview off but does not turn video back on or
        // restore the video config, so OnlyAudio followed by OnlyVideo leaves both video settings
        // off.
        if (mode == DrtcMode.OnlyVideo) {
            this.setAudioEnabled(false);
            this.setSpeakerEnabled(false);
            this.preview = false;
        }

    }

    public void setSpeakerEnabled(boolean value) {
        this.speakerEnabled = value;
    }

    public void setVideoEnabled(boolean enabled) {
        this.videoEnabled = enabled;
    }

    public void setAudioEnabled(boolean value) {
        this.audioEnabled = value;
    }

    public void setVideoConfig(VideoConfig config) {
        this.videoConfig = config;
    }

    public void setSendAudio(boolean sendAudio) {
        this.sendAudio = sendAudio;
    }

    public void setReceiveAudio(boolean receiveAudio) {
        this.receiveAudio = receiveAudio;
    }

    public void setSendVideo(boolean sendVideo) {
        this.sendVideo = sendVideo;
    }

    public void setVideoCapturer(Object videoCapturer) {
        this.videoCapturer = videoCapturer;
    }

    public boolean isSendAudio() {
        return this.sendAudio;
    }

    public boolean isReceiveAudio() {
        return this.receiveAudio;
    }

    /** Video is sent only with a capturer to take it from. */
    public boolean isSendVideo() {
        return this.sendVideo && this.videoCapturer != null;
    }
}
