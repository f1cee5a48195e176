/*
 * Stand-in for the network SDK's view of the push long connection (didinet.PushProvider, the
 * maker's network library, not served by any registry). Written from its implementer
 * (PushNetworkAdapter): the library asks for the connection's IP stack and state, sends data over
 * it, and registers a callback for the messages it answers with.
 */
package didinet;

public interface PushProvider {

    LocalIPStack getIpStack();

    void registerCallbacks(MessageCallback callback);

    ConnectionInfo getConnectionInfo();

    int sendData(int channelId, byte[] headers, int seq, byte[] data, boolean enableCrypt);

    boolean isReady();

    boolean isConnected();

    interface MessageCallback {
        void onReceive(int msgType, int pushType, byte[] data, diditransreq.pb.PushMsg pushMsg);
    }

    /** Where the connection stands: host and port, and how its address was picked. */
    class ConnectionInfo {
        public String host;
        public int port;
        public int addressCount;
        public int addressIndex;
        public int multiAddress;
        public int strategy;
    }
}
