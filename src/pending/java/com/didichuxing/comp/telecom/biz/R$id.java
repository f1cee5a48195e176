/*
 * Lists view id resources as static ints, used to look up views inside inflated layouts, for
 * example with findViewById. Each value must match the id in the merged resource table; a
 * hand-edited number would make a lookup return a different view or null.
 */
package com.didichuxing.comp.telecom.biz;

public final class R$id {
    /**
     * Several names come in pairs, such as btAnswer and btAnswerText or switchMicBt and
     * switchMicText; each is a separate id, and looking one up never yields the other view.
     */
    public static int answerBtn = 2131361976;
    public static int avatar = 2131362017;
    public static int baseline = 2131362045;
    public static int btAnswer = 2131362143;
    public static int btAnswerText = 2131362144;
    public static int btHangUp = 2131362145;
    public static int btHangUpText = 2131362146;
    public static int callActionFrame = 2131362358;
    public static int callIcon = 2131362359;
    public static int callListClose = 2131362360;
    public static int callListContainer = 2131362361;
    public static int callListContentFrame = 2131362362;
    public static int callListItems = 2131362363;
    public static int callListLoading = 2131362364;
    public static int callListTitle = 2131362365;
    public static int callText = 2131362367;
    public static int callTypeIcon = 2131362368;
    public static int callTypeSubtitle = 2131362369;
    public static int callTypeTitle = 2131362370;
    public static int callingIcon = 2131362378;
    public static int callingTv = 2131362379;
    public static int containerView = 2131362699;
    public static int deviceOptionFrame = 2131362890;
    public static int hangupBtn = 2131363684;
    public static int hideBtn = 2131363705;
    public static int nickName = 2131365341;
    public static int oppositeName = 2131365500;
    public static int rejectBtn = 2131365913;
    public static int speakerBtn = 2131366303;
    public static int stateDes = 2131366343;
    public static int switchMic = 2131366428;
    public static int switchMicBt = 2131366429;
    public static int switchMicText = 2131366430;
    public static int switchSoundBt = 2131366431;
    public static int switchSpeakerIcon = 2131366432;
    public static int switchSpeakerText = 2131366433;
    public static int voip_call_float_window_lp = 2131367873;
    public static int voip_call_page_activity_fragment = 2131367874;

    /**
     * The private constructor blocks instances; the class only groups static ids.
     */
    private R$id() {
    }
}
