/*
 * Notes each message the IM chat is about to send (chat type, session, source 2 = chat page) in the
 * IM log; nothing else checks a send here.
 */
package tracking;

import com.didi.beatles.im.utils.IMLogger;

public final class AuthRequest {
    private AuthRequest() {
    }

    public static void onMessageSend(int chatType, long sessionId, int source) {
        IMLogger.log("AuthRequest", "send chatType=" + chatType + " sid=" + sessionId + " source=" + source);
    }
}
