/*
 * The IM listeners the Flutter chat bridge registers with the IM engine: message arrivals, and
 * session changes, on which the Flutter side is told that unread counts changed (FlutterImBridge).
 * One listener of each kind per process, so registering twice adds nothing.
 */
package app.callback2;

import com.didi.beatles.im.module.MessageListener;
import com.didi.beatles.im.module.SessionListener;
import com.didi.beatles.im.module.entity.IMSession;

import java.util.List;

import channel.ChannelInitializer;

public final class ListenerRegistry {

    private static final MessageListener MESSAGE_LISTENER = new MessageListener() {
    };

    private static final SessionListener SESSION_LISTENER = new SessionListener() {
        @Override
        public void onSessionLoad(List<IMSession> sessionList) {
            notifyUnread();
        }

        @Override
        public void onSessionStatusUpdate(List<IMSession> sessionList) {
            notifyUnread();
        }

        @Override
        public void onSessionOptionResult(List<IMSession> sessionList, int status) {
        }
    };

    private ListenerRegistry() {
    }

    public static MessageListener getMessageListener() {
        return MESSAGE_LISTENER;
    }

    public static SessionListener getSessionMessageListener() {
        return SESSION_LISTENER;
    }

    private static void notifyUnread() {
        ChannelInitializer.get(FlutterImBridge.class).notifyUnreadChanged(reply -> {
        });
    }
}
