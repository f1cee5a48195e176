/*
 * The document capture service's init answer: the watermark settings, whether to show the user
 * guide and, per card to capture, its texts, images, colours, thresholds and switches. The business
 * turns it into the GuideResponseResult the shared pages read.
 */
package com.didichuxing.security.globalOcr.model;

import java.util.ArrayList;
import java.util.List;

public class GlobalOcrGuideResponseResult {
    public String waterMarking;
    public boolean userGuide;
    public List<Card> cards = new ArrayList<>();

    public static class ViewColor {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }

    public static class Card {
        public String cardName;
        public String cardImgDesc;
        public int algoType;
        public boolean algoModelSwitch;
        public String appAlgoModelList;
        public double screenImgCompressRatio;
        public String hintWritingTitle;
        public String hintWriting;
        public String previewUrl;
        public String outlineUrl;
        public ViewColor viewColor;
        public boolean albumUploadSwitch;
        /** The largest album picture accepted, in MB. */
        public double albumUploadImgSize;
        public int albumUploadImgLength;
        public String guidePageFrameUrl;
        public String collectPageFrameUrl;
        public boolean localPicSwitch;
        /** Seconds of auto-capture. */
        public int timeout;
        public boolean guidePageSwitch;
        public boolean confirmUploadPageSwitch;
        public int videoLength;
        public int timeOutSec;
        public int timeOutEngine;
        /** The detection confidence, as text. */
        public String detectConf;
        public double offsetX;
        public double offsetY;
        public boolean screenModelSwitch;
        public double detectBadFrameRatio;
        public double videoCompressRatio;
        public boolean flashlightSwitch;
        public boolean talroraSwitch;
        public boolean guidePageRedirectSwitch;
        public String guidePageRedirectWriting;
    }
}
