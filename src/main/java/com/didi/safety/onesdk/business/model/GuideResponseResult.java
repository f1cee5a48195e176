/*
 * The guide configuration a capture run works from, as the SDK's pages read it: the watermark
 * settings, whether to show the user guide, and the cards in capture order, each with its name,
 * texts, images, colour theme (theme color, gradient start and end; stored as JSON in the failure
 * page's arguments), detection thresholds and switches.
 */
package com.didi.safety.onesdk.business.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideResponseResult implements Serializable {
    /** The watermark settings applied to uploaded images. */
    public String waterMarking;
    /** Whether the capture's user guide is to be shown (once). */
    public boolean userGuide;
    /** The cards of the run, in capture order. */
    public List<Card> cards = new ArrayList<>();

    /** One card the run collects, by the name its tracking reports. */
    public static class Card implements Serializable {
        public String cardName;
        /** A face card's liveness plan, feature count and one-stop mode (the guide's). */
        public int alivePlan;
        public int featureNumbers;
        public String oneStopModel;
        /** Cards that may stand in for this one. */
        public java.util.List<Card> backupCard;
        /** The card's name as shown to the user (titles, tips). */
        public String cardImgDesc;
        /** The detector's class label of this card. */
        public int algoType;
        /** Comma-separated names of the on-device models ("quality", "card_class"). */
        public String appAlgoModelList;
        /** Detection confidence below which a frame is doubted. */
        public float dectConf;
        /** Blur probability above which a frame is blurred. */
        public float blurThreshold = -1f;
        /** Card-to-frame area ratios: at or below toFarScore too far, at or above toCloseScore too close. */
        public float toFarScore = -1f;
        public float toCloseScore = -1f;
        /** Share of recorded frames that must be valid for a recording to pass. */
        public float detectBadFrameRatio;
        /** Whether a captured card is shown for confirmation before upload. */
        public boolean confirmUploadPageSwitch;
        /** Seconds of clip to record after a valid frame; 0 or less: a single shot. */
        public int videoLength;
        /** Milliseconds of auto-capture before the manual shutter is offered. */
        public int timeOut;
        /** Overlay images of the capture page. */
        public String collectPageFrameUrl;
        public String outlineUrl;
        /** Thresholds; negative: not given (the business puts its defaults). */
        public float screenLicenseScore = -1f;
        public float reflectiveScore = -1f;
        public boolean algoModelSwitch;
        public float screenImgCompressRatio;
        public String hintWritingTitle;
        public String hintWriting;
        public String previewUrl;
        public ViewColor viewColor = new ViewColor();
        public boolean albumUploadSwitch;
        /** The largest album picture accepted, in MB. */
        public double albumUploadImgSize;
        public int albumUploadImgLength;
        public String guidePageFrameUrl;
        public boolean localPicSwitch;
        public boolean guidePageSwitch;
        public int timeOutSec;
        public int timeOutEngine;
        public float offsetX;
        public float offsetY;
        public boolean screenModelSwitch;
        public float videoCompressRatio;
        public boolean flashlightSwitch;
        public boolean talroraSwitch;
        /** The page layout (1: landscape card). */
        public int typesetting;
        /** The label of the guide's redirect link; null: no link. */
        public String guideRedirectWriting;
    }

    public static class ViewColor implements Serializable {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }
}
