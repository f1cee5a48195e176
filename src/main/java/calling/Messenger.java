/*
 * A signalling connection to the call server: connect, reconnect and disconnect it, send JSON text
 * (the ids are the caller's, for transports that use them) and ask whether it is up.
 */
package calling;

import com.didichuxing.mlcp.drtc.enums.MessengerType;

import java.math.BigInteger;

public interface Messenger {
    void connect();

    void disconnect();

    MessengerType getMessengerType();

    boolean isMessengerConnected();

    void reconnect();

    void sendMessage(String message);

    void sendMessage(String message, BigInteger sessionId, BigInteger handleId);

    void sendMessage(String message, BigInteger sessionId);
}
