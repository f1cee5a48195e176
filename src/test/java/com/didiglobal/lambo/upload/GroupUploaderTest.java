/*
 * Hands GroupUploader one group-upload message carrying a very large text attribute. It then
 * checks, through Omega's recent events, that the last event sent is a group of size one.
 */
package com.didiglobal.lambo.upload;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.lambo.looper.Message2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.trace.TraceUtils;

/**
 * Trace events queued for a group upload (what 3) are sent as one grouped event.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupUploaderTest {

    @Test
    public void anEventTooLargeForAGroupOnceEscapedIsSentOnItsOwn() {
        TraceUtils.currentTraceName = "app";
        StringBuilder text = new StringBuilder();
        // 70000 double quotes; JSON escaping turns each into two characters, so the escaped text
        // is about 140000 characters, twice its raw length.
        for (int i = 0; i < 70000; i++) {
            text.append('"');
        }
        Map<String, Object> args = new HashMap<>();
        args.put("text", text.toString());
        Message2 msg = Message2.obtain();
        msg.what = 3;
        msg.arg1 = "app_lambo_trace_bt";
        msg.arg2 = args;
        msg.obj = "trace-1";

        GroupUploader.getInstance().handleMessage(msg);

        // The last recorded event is the one this message produced.
        List<Map<String, Object>> events = Omega.recentEvents();
        Map<String, Object> sent = events.get(events.size() - 1);
        assertEquals("app_lambo_trace_group_bt", sent.get("eventId"));
        assertEquals(1, sent.get("group_size"));
    }
}
