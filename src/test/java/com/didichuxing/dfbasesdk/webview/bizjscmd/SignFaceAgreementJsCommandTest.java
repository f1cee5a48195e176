/*
 * Checks a JS command handler by registering a recorder on the process-wide default EventBus and
 * reading back, in order, every JSONObject, AgreementResultEvent and WebViewEvent the command
 * posts.
 */
package com.didichuxing.dfbasesdk.webview.bizjscmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.dfbasesdk.webview.WebViewEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import events.AgreementResultEvent;

/** The agreement page's "signFaceAgreement" command answers the page, reports the choice and closes. */
public class SignFaceAgreementJsCommandTest {

    /**
     * Each handler appends to one shared list, so the list index shows the order the command
     * posted in.
     */
    public static class Events {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void onResult(JSONObject result) {
            seen.add(result);
        }

        @Subscribe
        public void onAgreement(AgreementResultEvent event) {
            seen.add(event);
        }

        @Subscribe
        public void onWebView(WebViewEvent event) {
            seen.add(event);
        }
    }

    private final Events events = new Events();

    @After
    public void unregister() {
        // The default bus outlives the test, so the recorder must be unregistered or it would keep
        // collecting posts from later tests.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void signingReportsTheAgreeCodeAndOtherCommandsPassOn() throws Exception {
        EventBus.getDefault().register(events);
        SignFaceAgreementJsCommand command = new SignFaceAgreementJsCommand(true);
        // An unmatched command returns false and posts nothing.
        assertFalse(command.handle("closePage", new JSONObject()));
        assertTrue(events.seen.isEmpty());

        assertTrue(command.handle("signFaceAgreement", new JSONObject().put("agree", 1)));
        // The order is the answer JSON (index 0), then the agreement result (1), then a
        // WebViewEvent (2).
        assertEquals(3, events.seen.size());
        JSONObject answer = (JSONObject) events.seen.get(0);
        assertEquals("signFaceAgreement", answer.getString("cmd"));
        assertEquals(1, answer.getInt("agree"));
        assertEquals(1, ((AgreementResultEvent) events.seen.get(1)).code);
        assertTrue(events.seen.get(2) instanceof WebViewEvent);

        // A page opened with va=1 answers itself: closing it sends no default answer.
        command.release();
        assertEquals(3, events.seen.size());
        // A command built with false does post on release: an AgreementResultEvent with code 0,
        // appended as the fourth item.
        new SignFaceAgreementJsCommand(false).release();
        assertEquals(0, ((AgreementResultEvent) events.seen.get(3)).code);
    }
}
