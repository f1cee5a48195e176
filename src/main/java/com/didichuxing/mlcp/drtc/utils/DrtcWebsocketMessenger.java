/*
 * Carries JSON text messages over an OkHttp WebSocket and reports the connection's lifecycle to a
 * MessengerCallback. connect and reconnect post newWebSocket to a dedicated "socket"
 * HandlerThread, which drops any old socket, gives the new request a fresh tag and opens it. The
 * listener ignores callbacks whose request tag is not the current one. messengerStatus moves from
 * idle to connecting to connected, then to closing or idle, and it gates both sending and
 * receiving. disconnect blocks the caller until the socket thread has closed the socket and quit
 * its looper, so work posted after that does not run.
 */
package com.didichuxing.mlcp.drtc.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.didichuxing.mlcp.drtc.consts.SDKConsts;
import com.didichuxing.mlcp.drtc.enums.MessengerType;

import java.math.BigInteger;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import calling.Messenger;
import calling.MessengerCallback;

public class DrtcWebsocketMessenger implements Messenger {
	private static final String TAG = "DRTCWebSocketMessenger";
	private final String uri;

	private final MessengerCallback messengerOb;
	private final OkHttpClient mOkHttpClient;
	private WebSocket mWebSocket = null;
	/**
	 * Volatile because it is written on the socket thread and on OkHttp callback threads, and read
	 * by callers on other threads.
	 */
	private volatile MessengerStatus messengerStatus = MessengerStatus.idle;
	private WebSocketListener webSocketListener = null;

	// All socket operations run on this handler's thread
	private final Handler mHandler;

	/**
	 * Tag of the current socket's request. It is null while no socket is current, so
	 * isCurrentSocket then rejects every callback.
	 */
	private Object websocketTag = null;
	enum MessengerStatus {
		idle,
		connecting,
		connected,
		closing
	}

	public DrtcWebsocketMessenger(String url, MessengerCallback messengerOb) {
		this.uri = url;
		this.messengerOb = messengerOb;
		mOkHttpClient = getOkHttpClient();
		HandlerThread thread = new HandlerThread("socket");
		thread.start();
		mHandler = new Handler(thread.getLooper());
	}

	/**
	 * A 2-second connect timeout with no automatic retry, so a failed attempt surfaces through
	 * onFailure instead of being retried inside OkHttp.
	 */
	private static OkHttpClient getOkHttpClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(2000, TimeUnit.MILLISECONDS)
				.retryOnConnectionFailure(false);
		return builder.build();
	}

	private class MessengerSocketListener extends WebSocketListener { 
		// Callbacks from a socket replaced by a newer connection are ignored
		private boolean isCurrentSocket(Object tag) {
			return websocketTag != null && websocketTag.equals(tag) ;
		}
		@Override
		public void onClosed(WebSocket webSocket, int code, String reason) {
			if (!isCurrentSocket(webSocket.request().tag())) return;
			// Once the status is already idle, onDisconnected is not reported a second time.
			if (messengerStatus == MessengerStatus.idle) return;
			messengerStatus = MessengerStatus.idle;
			if (messengerOb != null) {
				messengerOb.onDisconnected();
			}
		}

		@Override
		public void onClosing(WebSocket webSocket, int code, String reason) {
			if (!isCurrentSocket(webSocket.request().tag())) return;
			messengerStatus = MessengerStatus.closing;
		}

		@Override
		public void onFailure(WebSocket webSocket, Throwable t, Response response) {
			if (!isCurrentSocket(webSocket.request().tag())) return;
			// The two branches cannot both fire because the first sets idle. A drop while
			// connected reports onReconnecting, and a failure while connecting reports
			// onConnectFailed with the throwable's message.
			if (messengerOb != null) {
				if (isMessengerConnected()) {
					messengerStatus = MessengerStatus.idle;
					messengerOb.onReconnecting();
				}
				if (messengerStatus == MessengerStatus.connecting) {
					messengerStatus = MessengerStatus.idle;
					messengerOb.onConnectFailed(t.getMessage());
				}
			}
		}

		@Override
		public void onMessage(WebSocket webSocket, ByteString bytes) {
		}

		@Override
		public void onMessage(WebSocket webSocket, String text) {
			if (!isMessengerConnected()) {
				return;
			}

			receivedMessage(text);
		}

		@Override
		public void onOpen(WebSocket webSocket, Response response) {
			if (!isCurrentSocket(webSocket.request().tag())) return;
			// sendMessage writes only once the status is connected, which is set here.
			mWebSocket = webSocket;
			messengerStatus = MessengerStatus.connected;
			if (messengerOb != null) {
				messengerOb.onConnected();
			}
		}
	}

	private void newWebSocket() {
		// The tag is cleared before cancelling, so callbacks from the old socket, such as the
		// failure caused by cancel, are ignored.
		if (mWebSocket != null) {
			websocketTag = null;
			mWebSocket.cancel();
			mWebSocket.close(1001, "close by restart");
		}
		mWebSocket = null;
		messengerStatus = MessengerStatus.connecting;
		websocketTag = new TagGenerator().generate(5);
		Request.Builder builder = new Request.Builder().url(uri).tag(websocketTag).addHeader("Sec-WebSocket-Protocol", SDKConsts.SDK_Config().protocol);
		// One listener is created and reused for every socket; request tags tell the sockets
		// apart.
		if (webSocketListener == null){
			webSocketListener =  new MessengerSocketListener();
		}
		mWebSocket = mOkHttpClient.newWebSocket(builder.build(), webSocketListener);
	}

	@Override
	public void connect() {
		if (mHandler != null) {
			mHandler.post(this::newWebSocket);
		}
	}


	// Blocks until the socket thread has closed the connection and quit its looper
	@Override
	public void disconnect() {
		// Returns at once without waiting when the messenger is already closing or idle, for
		// example on a second call, after letting the socket thread finish queued work and stop.
		if (messengerStatus == MessengerStatus.closing || messengerStatus == MessengerStatus.idle) {
			if (mHandler != null) {
				mHandler.getLooper().quitSafely();
			}
			return;
		}
		CountDownLatch countDownLatch = new CountDownLatch(1);
		if (mHandler != null) {
			mHandler.post(() -> {
				boolean wasConnecting = messengerStatus == MessengerStatus.connecting;
				messengerStatus = MessengerStatus.closing;
				WebSocket webSocket = mWebSocket;
				if (webSocket != null) {
					// With the tag cleared, this socket's later onClosed is ignored, so disconnect
					// reports no onDisconnected.
					websocketTag = null;
					if (wasConnecting) {
						webSocket.cancel();
					} else {
						webSocket.close(1000, "bye");
					}
					messengerStatus = MessengerStatus.idle;
					mWebSocket = null;
				}
				// Quitting the looper ends the socket thread, so a later connect or reconnect
				// posts to a dead handler and opens nothing.
				if (mHandler.getLooper() != null) {
					mHandler.getLooper().quit();
				}
				countDownLatch.countDown();
			});
		} else {
			countDownLatch.countDown();
		}
		try {
			// If the wait is interrupted, the interrupt flag is restored and the method returns
			// without confirming that the close finished.
			countDownLatch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public MessengerType getMessengerType() {
		return    MessengerType.websocket;
	}

	@Override
	public synchronized boolean isMessengerConnected() {
		return messengerStatus == MessengerStatus.connected;
	}

	public void receivedMessage(String message) {
		try {
			JSONObject jsonObject = new JSONObject(message);
			if (messengerOb != null) {
				messengerOb.onMessage(jsonObject);
			}
		} catch (JSONException e) {
			if (messengerOb != null) {
				messengerOb.onError(e);
			}
		}
	}

	@Override
	public void reconnect() {
		if (mHandler != null) {
			mHandler.post(this::newWebSocket);
		}
		
	}

	@Override
	public void sendMessage(String msg) {
		// Checked first on the caller's thread to avoid posting, then again on the socket thread,
		// because the status may change before the posted task runs.
		if (!isMessengerConnected()) return;
		if (mHandler != null) {
			 
			mHandler.post(() -> {
				if (messengerStatus != MessengerStatus.connected) return;
				if (mWebSocket != null) {
					mWebSocket.send(msg);
				}
			});
		 
		}
	}


	@Override
	public void sendMessage(String s, BigInteger messageId, BigInteger transactionId) {
		// messageId and transactionId are not sent; only the text goes over the socket.
		sendMessage(s);
	}

	@Override
	public void sendMessage(String msg, BigInteger transactionId) {
		sendMessage(msg);
	}
}
