package com.didi.beatles.im.access.core;

/**
 * Stage feedback of the IM module: listeners told as a chat moves through its stages.
 */
public final class IMStageFeedBack {

    private IMStageFeedBack() {
    }

    public interface IMStageFeedBackListener {
    }
}
