/*
 * One test drives three bridge calls in order on the same page: openChat, sendIM and closeChat.
 * openChat's answer supplies the session id that closeChat is then given, so the order matters.
 * Each answer is read as the last JavaScript evaluated in the web view and must be a
 * Fusion.callback call for the callback id used.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.beatles.im.chatpagekit.view.IMChatPageActivity;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page chats with a customer through the bridge (DidiBridgeAdapter, handed on to the IM
 * module): openChat opens the chat page on the customer's session and answers that session id;
 * sendIM with no IM server answers -1; closeChat answers 0.
 */
@RunWith(RobolectricTestRunner.class)
public class PageChatBridgeTest {

    /**
     * Invokes the method, idles the looper, and checks that the answer is addressed to the given
     * callback before returning the whole text.
     */
    private static String answerTo(GlobalHybridActivity page, String method, String args, String cb) {
        page.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", method, args, cb);
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("Fusion.callback(\"" + cb + "\""));
        return answer;
    }

    @Test
    public void thePageOpensSendsAndClosesAChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class,
                new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://food.example/order")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The same chat arguments serve openChat and sendIM; customerUsername is expected back as
        // the chat page's peer name.
        String chat = "{\"businessId\":\"260\",\"customerId\":\"88001\",\"customerUsername\":\"Ana\",\"message\":\"On my way\"}";

        String opened = answerTo(page, "openChat", "[" + chat + "]", "cb-open");
        // The chat page is started from the application context, so its intent is read from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(IMChatPageActivity.class.getName(), intent.getComponent().getClassName());
        IMBusinessParam param = intent.getParcelableExtra("business_param");
        assertEquals("Ana", param.getPeerUserName());
        // The payload is cut from the first opening brace to the last closing one, which assumes
        // the callback text holds a single JSON object.
        String json = opened.substring(opened.indexOf('{'), opened.lastIndexOf('}') + 1);
        String sessionId = new JSONObject(json).getString("sessionId");
        // The session id in the answer must match the one in the business parameter handed to the
        // chat page, compared as text.
        assertEquals(String.valueOf(param.getSessionId()), sessionId);

        assertTrue(answerTo(page, "sendIM", "[" + chat + "]", "cb-send").contains("\"result\":-1"));
        assertTrue(answerTo(page, "closeChat", "[{\"sessionId\":\"" + sessionId + "\"}]", "cb-close").contains("\"result\":0"));
    }
}
