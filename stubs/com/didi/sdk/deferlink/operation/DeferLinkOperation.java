/*
 * Stand-in for the deferred deep-link SDK's entry point (com.didi.sdk.deferlink.operation).
 * Written from the launch page's calls alone: it marks when the launch page starts and finishes
 * and keeps the last deep link handed to it, so a link that comes in while the launch page is
 * still up is kept rather than lost. prepare, called by the start-up job before the link tasks
 * run, drops a link kept from before. It fetches nothing: deferred links are off (isEnabled), the
 * agent has no config parameters yet, and a page link is "loaded" as the link itself, so a saved
 * or opened link goes the same way as a deep link handed in.
 */
package com.didi.sdk.deferlink.operation;

import app.pagelink.PageLinkListener;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.EmptyApolloParams;

import android.net.Uri;

public final class DeferLinkOperation {

    private static boolean startRunning;

    private static Uri lastLink;

    private static boolean lastLinkDuringStart;

    /** Whether deferred-link tasks run; off, since no deferred-link service is reachable. */
    public static volatile boolean isEnabled;

    /** Set while a deferred-link fetch is under way. */
    public static volatile boolean isRunning;

    public static final Agent agent = new Agent();

    public static final Operation instance = new Operation();

    private DeferLinkOperation() {
    }

    private static void answer(String link, PageLinkListener.PageLinkBeanListener listener) {
        if (listener != null) {
            PageLinkListener.PageLinkBean bean = new PageLinkListener.PageLinkBean();
            bean.setPageLink(link);
            listener.onBeanLoaded(bean);
        }
    }

    public static final class Agent {
        public ApolloParams getApolloParams() {
            return new EmptyApolloParams();
        }

        public void saveLink(String link) {
            if (link != null && !link.isEmpty()) {
                handleDeepLink(Uri.parse(link), false);
            }
        }

        public void reportDeferredLink(String scene, String link, String campaignId, String adId,
                                       String referrer, PageLinkListener.PageLinkBeanListener listener) {
            answer(link, listener);
        }
    }

    public static final class Operation {
        public void loadPageLink(String scene, String type, String campaignId, String adId, String link,
                                 PageLinkListener.PageLinkBeanListener listener) {
            answer(link, listener);
        }

        public void openPageLink(String link) {
            agent.saveLink(link);
        }
    }

    public static synchronized void prepare() {
        lastLink = null;
        lastLinkDuringStart = false;
    }

    public static synchronized void onStartCreate() {
        startRunning = true;
    }

    public static synchronized void onStartFinish() {
        startRunning = false;
    }

    public static synchronized void handleDeepLink(Uri uri, boolean fromStart) {
        lastLink = uri;
        lastLinkDuringStart = fromStart && startRunning;
    }
}
