/*
 * Runs a video conference for a scan session. It checks until the backend reports a joinable
 * conference, then fetches and broadcasts location info and polls the caller's queue position.
 * Once the position allows joining, it turns limits data into a SessionConfig2 that start() hands
 * to the ChatView. connect() takes such a config, opens an OpenTok Session, publishes one local
 * Publisher once connected, subscribes to each remote stream and sends ChatMessage items from
 * signalSubject as session signals. Both Rx subscriptions go into one CompositeDisposable, so
 * endConference() stops polling and chat sending together before disconnecting.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.exceptions.MissingConferenceDependencyException;
import com.telrofen.welcome_sdk.commons.utils.DocumentFiles;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.data.remote.beans.BooleanBean;
import com.telrofen.welcome_sdk.data.remote.beans.IntBean;
import com.telrofen.welcome_sdk.data.remote.beans.LimitsData;
import com.telrofen.welcome_sdk.data.remote.beans.LocationInfo;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.VideoConferenceResult;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.l;
import io.reactivex.o_2;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import decoder.BlockCipher;
import decoder.DecodeState;

import timber.log.Timber;

public class VideoConferencePresenter {
    /**
     * Key words for decryptText; each call clones them, so whatever expandKey does to its array
     * never reaches this table.
     */
    private static int[] keyWords;
    /**
     * Source characters for decodeString, which copies a slice of keys[1] chars starting at
     * keys[0].
     */
    private static char[] keyChars;
    private final ScanSession api;
    private final ChatView callback;
    private Session session;
    private Publisher publisher;
    /**
     * The user's audio choice; pause() mutes the publisher without touching this flag, so resume()
     * can restore it.
     */
    private boolean publishAudio = true;
    private boolean active = false;
    /**
     * Counts conference-status checks; when it equals exactly 7, both joinable predicates return
     * true even if the backend says no.
     */
    private int retryCount;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Last queue position published, -1 before any report, so the first report of any other value
     * is always published.
     */
    private int queueStatus = -1;
    private List<ChatMessage> queue = new LinkedList<>();
    /**
     * Outgoing chat messages; sendMessage is subscribed only in connect(), and a PublishSubject
     * drops items that arrive while it has no subscribers.
     */
    private PublishSubject<ChatMessage> signalSubject = PublishSubject.create();

    private static int stateA;
    private static int stateB = 1;

    static {
        // The tables must be filled before the decoders below read them.
        initTables();
        decryptText(new int[]{}, 3 + (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        decodeString(true, new int[]{}, (String) null).intern();
        stateB = ((stateA + 43) % 128);
        if (((stateA + 43) % 2) == 0) {
            int i = 86 / 0;
        }
    }

    /**
     * Repeat handler for the queue-status poll: passes the repeat stream through h with a
     * five-second delay, against three seconds for the conference-status poll.
     */
    private static o_2 repeatAfterFiveSeconds(l repeats) throws Exception {
        stateA = ((stateB + 89) % 128);
        if (((stateB + 89) % 2) != 0) {
            repeats.h(5L, TimeUnit.SECONDS);
            throw null;
        }
        return repeats.h(5L, TimeUnit.SECONDS);
    }

    /**
     * Copies session id, token and API key from the limits response, in the constructor's
     * parameter order of sessionId, token, apiKey.
     */
    private SessionConfig2 toSessionConfig(LimitsData limitsData) throws Exception {
        SessionConfig2 sessionConfig = new SessionConfig2(limitsData.getSessionId(), limitsData.getToken(), limitsData.getApiKey());
        stateB = ((stateA + 61) % 128);
        if (((stateA + 61) % 2) == 0) {
            throw null;
        }
        return sessionConfig;
    }

    /**
     * Publishes a changed position just as handleQueueStatus does, logs the bean, then throws for
     * any nonzero value. When handleQueueStatus has already stored the value, the change check
     * here finds nothing new and publishes nothing twice. Example: -1 passes isQueueReady and
     * handleQueueStatus, but here it raises a RuntimeException.
     */
    private void verifyQueueStatus(IntBean intBean) throws Exception {
        stateA = ((stateB + 117) % 128);
        if (this.queueStatus != intBean.getValue()) {
            IncodeWelcome.getInstance().getQueueStatusSubject().onNext(intBean.getValue());
            int value = intBean.getValue();
            this.queueStatus = value;
            stateB = ((stateA + 17) % 128);
        }
        Timber.a(decryptText(new int[]{}, 36 - View.resolveSize(0, 0)).intern(), intBean);
        // Only 0 continues without an error; -1 and every positive position throw.
        if (intBean.getValue() != 0) {
            throw new RuntimeException(decryptText(new int[]{}, 16 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
        }
    }

    /**
     * Ignores the location argument and polls queue status for the current session id with the
     * five-second handler, applying isQueueReady, handleQueueStatus and verifyQueueStatus to each
     * IntBean in that chain order.
     */
    private o_2<IntBean> pollQueueStatus(LocationInfo locationInfo) throws Exception {
        stateB = ((stateA + 125) % 128);
        l<IntBean> statusUpdates = this.api.getQueueStatus(IncodeWelcome.getInstance().getSessionData().getId()).Q(VideoConferencePresenter::repeatAfterFiveSeconds).a0(VideoConferencePresenter::isQueueReady).u(VideoConferencePresenter.this::handleQueueStatus).n(VideoConferencePresenter.this::verifyQueueStatus);
        stateA = ((stateB + 93) % 128);
        if (((stateB + 93) % 2) != 0) {
            throw null;
        }
        return statusUpdates;
    }

    // Decodes an obfuscated string from the shared character table.
    private static String decodeString(boolean reverse, int[] keys, String in) {
        // keys holds offset, length, shift and rotation. The steps run in a fixed order: optional
        // byte-driven rebuild from in, left rotation by keys[3], optional reversal, then
        // subtracting keys[2] from every char. Any failure leaves through sneakyThrow without
        // being wrapped.
        try {
            byte[] bytes = in == null ? null : in.getBytes("");
            // DecodeState.index is a shared static loop counter, so every pass must run under this
            // lock.
            synchronized (DecodeState.lock) {
                int key1 = keys[0];
                int length = keys[1];
                int key3 = keys[2];
                int key4 = keys[3];
                char[] keysChars = keyChars;
                char[] chars = new char[length];
                System.arraycopy(keysChars, key1, chars, 0, length);
                if (bytes != null) {
                    char[] chars2 = new char[length];
                    char previous = '\0';
                    // Each output char is twice the table char, plus one when the matching byte is
                    // 1, minus the previous output char, which starts at 0. Example: table chars 5
                    // and 4 with bytes 1, 0 give 11, then 8 - 11 wrapped to char 65533.
                    for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index++) {
                        if (bytes[DecodeState.index] == 1) {
                            chars2[DecodeState.index] = (char) (((chars[DecodeState.index] << 1) + 1) - previous);
                        } else {
                            chars2[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = chars2[DecodeState.index];
                    }
                    chars = chars2;
                }
                // Left rotation: the first keys[3] chars move to the end. Example: length 5 with
                // keys[3] of 2 turns abcde into cdeab.
                if (key4 > 0) {
                    char[] chars3 = new char[length];
                    System.arraycopy(chars, 0, chars3, 0, length);
                    System.arraycopy(chars3, 0, chars, length - key4, key4);
                    System.arraycopy(chars3, key4, chars, 0, length - key4);
                }
                if (reverse) {
                    char[] chars4 = new char[length];
                    for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index++) {
                        chars4[DecodeState.index] = chars[(length - DecodeState.index) - 1];
                    }
                    chars = chars4;
                }
                // The shift applies only when keys[2] is positive; char arithmetic wraps, so a
                // char below the shift becomes a large value instead of a negative one.
                if (key3 > 0) {
                    for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index++) {
                        chars[DecodeState.index] = (char) (chars[DecodeState.index] - keys[2]);
                    }
                }
                in = new String(chars);
            }
            return in;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Does nothing to a session before connect() has set one.
     */
    private void disconnectSession() {
        Session session = this.session;
        if (session != null) {
            session.disconnect();
            stateA = (stateB + 113) % 128;
        }
        stateB = ((stateA + 61) % 128);
        if (((stateA + 61) % 2) == 0) {
            int i = 41 / 0;
        }
    }

    /**
     * Returns true when the backend reports joinable or when retryCount equals exactly 7. Example
     * on the incrementing path: with retryCount at 6 and a false report, the increment makes it 7
     * and the method returns true.
     */
    private boolean isJoinableAfterRetry(BooleanBean booleanBean) throws Exception {
        stateB = ((stateA + 19) % 128);
        if (((stateA + 19) % 2) == 0) {
            this.retryCount = this.retryCount;
            if (booleanBean.getValue()) {
                stateB = ((stateA + 47) % 128);
                return true;
            }
        } else {
            this.retryCount++;
            if (booleanBean.getValue()) {
                stateB = ((stateA + 47) % 128);
                return true;
            }
        }
        // Equality, not >=, so counts past 7 fall back to false.
        if (this.retryCount != 7) {
            return false;
        }
        stateB = ((stateA + 47) % 128);
        return true;
    }

    /**
     * True only for 0 or -1; every other position keeps polling.
     */
    private static boolean isQueueReady(IntBean intBean) throws Exception {
        stateB = ((stateA + 17) % 128);
        if (((stateA + 17) % 2) == 0) {
            intBean.getValue();
            throw null;
        }
        if (intBean.getValue() != 0 && intBean.getValue() != -1) {
            return false;
        }
        stateB = ((stateA + 47) % 128);
        return true;
    }

    /**
     * Ignores the status bean and fetches location info for the current session id.
     */
    private o_2<LocationInfo> requestLocationInfo(BooleanBean booleanBean) throws Exception {
        stateB = ((stateA + 121) % 128);
        l<LocationInfo> locationInfo = this.api.getLocationInfo(IncodeWelcome.getInstance().getSessionData().getId());
        stateB = ((stateA + 19) % 128);
        if (((stateA + 19) % 2) == 0) {
            throw null;
        }
        return locationInfo;
    }

    /**
     * Repeat handler for the conference-status poll: passes the repeat stream through h with a
     * three-second delay.
     */
    private static o_2 repeatAfterThreeSeconds(l repeats) throws Exception {
        stateB = ((stateA + 1) % 128);
        l delayed = repeats.h(3L, TimeUnit.SECONDS);
        stateA = ((stateB + 75) % 128);
        return delayed;
    }

    /**
     * Logs the text and sends it as a signal on the current session. session is never null here,
     * because connect() builds the session before it subscribes this method.
     */
    private void sendMessage(ChatMessage chatMessage) throws Exception {
        stateB = ((stateA + 15) % 128);
        if (((stateA + 15) % 2) == 0) {
            Timber.a(decodeString(false, new int[]{}, "").intern(), chatMessage.getText());
            this.session.sendSignal(decodeString(true, new int[]{}, (String) null).intern(), chatMessage.getText());
            return;
        }
        Timber.a(decodeString(true, new int[]{}, "").intern(), chatMessage.getText());
        this.session.sendSignal(decodeString(true, new int[]{}, (String) null).intern(), chatMessage.getText());
    }

    /**
     * Reads retryCount without changing it: true when the backend says joinable, or when
     * retryCount is exactly 7 from earlier checks.
     */
    private boolean isJoinableNow(BooleanBean booleanBean) throws Exception {
        stateA = ((stateB + 1) % 128);
        boolean joinable = booleanBean.getValue();
        if (((stateB + 1) % 2) != 0) {
            int i = 95 / 0;
            if (joinable) {
                stateA = ((stateB + 53) % 128);
                return true;
            }
        } else if (joinable) {
            stateA = ((stateB + 53) % 128);
            return true;
        }
        if (this.retryCount != 7) {
            return false;
        }
        stateA = ((stateB + 53) % 128);
        return true;
    }

    /**
     * Side step in the chain: pushes the location value to the SDK-wide subject and passes the
     * same bean on to the queue poll.
     */
    private static LocationInfo publishLocationInfo(LocationInfo locationInfo) throws Exception {
        stateB = ((stateA + 49) % 128);
        IncodeWelcome.getInstance().getLocationInfoSubject().onNext(locationInfo.getValue());
        stateB = ((stateA + 103) % 128);
        return locationInfo;
    }

    // Decrypts packed string data two words at a time with the shared block cipher state.
    private static String decryptText(int[] keys, int length) {
        String result;
        // BlockCipher keeps left, right and index as shared statics, so the whole decrypt runs
        // under its lock.
        synchronized (BlockCipher.lock) {
            char[] charBuff = new char[4];
            // Each pair of ints yields four chars, so output holds twice keys.length chars and
            // length trims the result; keys must have even length, or keys[index + 1] overruns.
            // Example: 4 ints give 8 chars, and length 6 keeps the first 6.
            char[] output = new char[keys.length << 1];
            int[] key = keyWords.clone();
            for (BlockCipher.index = 0; BlockCipher.index < keys.length; ) {
                int first = keys[BlockCipher.index];
                charBuff[0] = (char) (first >> 16);
                charBuff[1] = (char) first;
                int second = keys[BlockCipher.index + 1];
                charBuff[2] = (char) (second >> 16);
                charBuff[3] = (char) second;
                BlockCipher.left = (charBuff[0] << 16) + charBuff[1];
                BlockCipher.right = (charBuff[2] << 16) + charBuff[3];
                BlockCipher.expandKey(key);
                // Sixteen rounds: XOR left with the round key, XOR right with mix(left), then swap
                // left and right with three XORs.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= key[round];
                    BlockCipher.right ^= BlockCipher.mix(BlockCipher.left);
                    BlockCipher.right ^= BlockCipher.left;
                    BlockCipher.left ^= BlockCipher.right;
                    BlockCipher.right ^= BlockCipher.left;
                }
                // Undoes the last round's swap, then XORs in the two final key words, key[16] into
                // right and key[17] into left.
                BlockCipher.right ^= BlockCipher.left;
                BlockCipher.left ^= BlockCipher.right;
                BlockCipher.right ^= BlockCipher.left;
                BlockCipher.right ^= key[16];
                BlockCipher.left ^= key[17];
                int blockIndex = BlockCipher.index;
                int leftValue = BlockCipher.left;
                // After the char cast, >>> and >> give the same 16 bits.
                charBuff[0] = (char) (leftValue >>> 16);
                charBuff[1] = (char) leftValue;
                int rightValue = BlockCipher.right;
                charBuff[2] = (char) (rightValue >>> 16);
                charBuff[3] = (char) rightValue;
                BlockCipher.expandKey(key);
                int offset = BlockCipher.index << 1;
                output[offset] = charBuff[0];
                output[offset + 1] = charBuff[1];
                output[offset + 2] = charBuff[2];
                output[offset + 3] = charBuff[3];
                // Advances by a whole block of two ints, using the index saved before expandKey
                // was called again.
                BlockCipher.index = blockIndex + 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }

    /**
     * Called first from the static initializer; neither decoder may run before these arrays exist.
     */
    static void initTables() {
        keyWords = new int[]{};
        keyChars = new char[]{};
    }

    /**
     * Error handler passed to U in start() alongside onSessionConfigReceived: logs the failure and
     * passes it to ChatView.showError.
     */
    private void onQueueError(Throwable th) throws Exception {
        stateA = ((stateB + 115) % 128);
        Timber.e(th, decodeString(false, new int[]{}, "").intern());
        this.callback.showError(th);
        stateA = ((stateB + 21) % 128);
    }

    /**
     * Ignores the queue bean, requests limits data and maps it to a SessionConfig2 through
     * toSessionConfig.
     */
    private o_2<SessionConfig2> requestSessionConfig(IntBean intBean) throws Exception {
        stateA = ((stateB + 115) % 128);
        if (((stateB + 115) % 2) != 0) {
            this.api.getLimitsData().K(VideoConferencePresenter.this::toSessionConfig);
            throw null;
        }
        return this.api.getLimitsData().K(VideoConferencePresenter.this::toSessionConfig);
    }

    /**
     * Returns the live list itself, so callers read and change the same LinkedList.
     */
    public List<ChatMessage> getQueue() {
        stateA = ((stateB + 97) % 128);
        if (((stateB + 97) % 2) != 0) {
            List<ChatMessage> list = this.queue;
            int i = 29 / 0;
            return list;
        }
        return this.queue;
    }


    private PublishSubject<Boolean> audioStateSubject = PublishSubject.create();

    public PublishSubject<Boolean> getAudioStateSubject() {
        PublishSubject<Boolean> subject;
        stateA = ((stateB + 83) % 128);
        if (((stateB + 83) % 2) != 0) {
            subject = this.audioStateSubject;
            throw null;
        } else {
            subject = this.audioStateSubject;
        }
        stateA = ((stateB + 87) % 128);
        if (((stateB + 87) % 2) != 0) {
            throw null;
        }
        return subject;
    }

    /**
     * This is the only CompositeDisposable. Once endConference() disposes it, RxJava disposes
     * anything added later right away, so start() and connect() stop working on this instance.
     */
    public VideoConferencePresenter(ScanSession scanSession, ChatView callback) {
        this.api = scanSession;
        this.callback = callback;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Resolves a file through DocumentFiles in the scan session's context under one fixed decoded
     * name, so every call gets the same file.
     */
    public File getTempFile() {
        stateA = ((stateB + 67) % 128);
        File file = DocumentFiles.getFile(this.api.getContext(), decodeString(true, new int[]{}, (String) null).intern());
        stateA = ((stateB + 23) % 128);
        if (((stateB + 23) % 2) != 0) {
            throw null;
        }
        return file;
    }

    /**
     * Items pushed here are sent as session signals once connect() has subscribed sendMessage.
     */
    public PublishSubject<ChatMessage> getSignalSubject() {
        stateA = ((stateB + 91) % 128);
        PublishSubject<ChatMessage> publishSubject = this.signalSubject;
        stateB = ((stateA + 79) % 128);
        return publishSubject;
    }

    /**
     * Sends a cancel signal only when a session exists, but reports USER_CANCELLED to the ChatView
     * in every case. onDisconnected also calls this, so a dropped connection is reported as a user
     * cancellation too.
     */
    public void cancelConference() {
        Session session = this.session;
        if (session != null) {
            stateB = ((stateA + 53) % 128);
            session.sendSignal(decryptText(new int[]{}, 17 + TextUtils.indexOf("", "", 0)).intern(), (String) null);
            stateA = ((stateB + 55) % 128);
        }
        this.callback.showResult(new VideoConferenceResult(ResultCode.USER_CANCELLED));
    }

    /**
     * Disposes subscriptions before disconnecting, so polling and chat sending stop before the
     * session goes away.
     */
    public void endConference() {
        stateB = ((stateA + 47) % 128);
        if (((stateA + 47) % 2) == 0) {
            this.disposables.dispose();
            disconnectSession();
            throw null;
        }
        this.disposables.dispose();
        disconnectSession();
        stateA = ((stateB + 59) % 128);
    }

    /**
     * Mutes the publisher without changing publishAudio, so resume() can bring back the user's
     * choice.
     */
    public void pause() {
        stateA = ((stateB + 91) % 128);
        Session session = this.session;
        if (session != null) {
            session.onPause();
        }
        Publisher publisher = this.publisher;
        if (publisher != null) {
            stateB = ((stateA + 39) % 128);
            if (((stateA + 39) % 2) == 0) {
            }
            publisher.setPublishAudio(false);
        }
    }

    /**
     * Restores publishing to the stored publishAudio choice rather than always unmuting.
     */
    public void resume() {
        Session session = this.session;
        if (session != null) {
            stateA = ((stateB + 35) % 128);
            session.onResume();
        }


        Publisher publisher = this.publisher;
        if (publisher != null) {
            stateB = ((stateA + 75) % 128);
            publisher.setPublishAudio(this.publishAudio);
            stateB = ((stateA + 49) % 128);
        }
    }

    /**
     * Does nothing until connect() has created the publisher. The button is selected while audio
     * is off, so its selected state shows the muted state.
     */
    public void toggleAudio(ImageButton imageButton) {
        Publisher publisher = this.publisher;
        if (publisher != null) {
            boolean enabled = false;
            if (!this.publishAudio) {
                stateA = ((stateB + 79) % 128);
                enabled = ((stateB + 79) % 2) == 0;
            }
            this.publishAudio = enabled;
            publisher.setPublishAudio(this.publishAudio);
            boolean z = true;
            if (!this.publishAudio) {
                stateA = ((stateB + 65) % 128);
            } else {
                z = false;
            }
            imageButton.setSelected(z);
        }
    }

    /**
     * Runs the whole pre-call flow as one chain. Conference status is fetched with the
     * three-second handler and passed through isJoinableNow and isJoinableAfterRetry. Location
     * info is then fetched and published, queue status polled, and limits data mapped to a
     * SessionConfig2. Results are observed on the Android main thread, and resetRetryCount is
     * attached to the chain.
     */
    public void start() {
        stateB = ((stateA + 87) % 128);
        // The ChatView learns that queueing has begun before any request goes out.
        this.callback.onQueueStarted();
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        l<SessionConfig2> conference = this.api.getConferenceStatus().X(io.reactivex.schedulers.a_2.c()).Q(VideoConferencePresenter::repeatAfterThreeSeconds).a0(VideoConferencePresenter.this::isJoinableNow).u(VideoConferencePresenter.this::isJoinableAfterRetry)
                .w(VideoConferencePresenter.this::requestLocationInfo).K(VideoConferencePresenter::publishLocationInfo).w(VideoConferencePresenter.this::pollQueueStatus).w(VideoConferencePresenter.this::requestSessionConfig)
                .L(AndroidSchedulers.mainThread()).p(VideoConferencePresenter.this::resetRetryCount);
        // The config goes to onSessionConfigReceived and any failure to onQueueError; keeping the
        // subscription in disposables lets endConference() stop the polling.
        disposables.add(conference.U(this.callback::onSessionConfigReceived, VideoConferencePresenter.this::onQueueError));
        stateB = ((stateA + 11) % 128);
    }

    /**
     * Holds the three strings from the limits response; connect() uses the session id to build the
     * Session and the token to connect. As a non-static inner class, each instance also keeps a
     * reference to the presenter that created it.
     */
    public class SessionConfig2 {
        private static int configStateA = 0;
        private static int configStateB = 1;
        private String apiKey;
        private String sessionId;
        private String token;

        /**
         * Parameters come in the order sessionId, token, apiKey, which differs from the field
         * order.
         */
        public SessionConfig2(String str, String str2, String str3) {
            this.sessionId = str;
            this.token = str2;
            this.apiKey = str3;
        }

        public String getToken() {
            configStateA = ((configStateB + 65) % 128);
            return this.token;
        }

        public String getApiKey() {
            configStateB = ((configStateA + 123) % 128);
            if (((configStateA + 123) % 2) == 0) {
                throw null;
            }
            return this.apiKey;
        }

        public String getSessionId() {
            int counter = configStateA;
            configStateB = ((counter + 19) % 128);
            String id;
            if (((counter + 19) % 2) == 0) {
                id = this.sessionId;
                int i = 13 / 0;
            } else {
                id = this.sessionId;
            }
            configStateB = ((counter + 31) % 128);
            if (((counter + 31) % 2) == 0) {
                int i2 = 7 / 0;
            }
            return id;
        }
    }

    /**
     * Attached to the start() chain to reset retryCount, so a later round of joinability checks
     * starts from a low count.
     */
    private void resetRetryCount() throws Exception {
        stateA = ((stateB + 9) % 128);
        this.retryCount = ((stateB + 9) % 2) != 0 ? 1 : 0;
    }

    /**
     * Publishes each changed position, tracks an event whenever the position changes to 1, and
     * returns true only for 0 or -1. Example: reports 3, 3, 1, 0 publish 3, 1 and 0, track the
     * event once, and return false, false, false, true.
     */
    private boolean handleQueueStatus(IntBean intBean) throws Exception {
        if (this.queueStatus != intBean.getValue()) {
            IncodeWelcome.getInstance().getQueueStatusSubject().onNext(intBean.getValue());
            this.queueStatus = intBean.getValue();
            if (this.queueStatus == 1) {
                com.telrofen.welcome_sdk.commons.utils.EventTracker.track(IncodeWelcome.getInstance().getComponent().getContext(), Event.CONFERENCE_USER_FIRST_IN_QUEUE);
            }
        }
        if (intBean.getValue() != 0) {
            stateB = ((stateA + 121) % 128);
            if (intBean.getValue() != -1) {
                stateB = ((stateA + 117) % 128);
                if (((stateA + 117) % 2) == 0) {
                    int i = 24 / 0;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, leaves without being declared;
     * the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Builds the Session from a decoded key and the config's session id, sets the listeners and
     * wires outgoing chat, and only then connects with the token, so each listener is in place
     * before the session can call it.
     */
    public void connect(final Context context, final SessionConfig2 sessionConfig) {
        try {
            this.session = new Session.Builder(context, decryptText(new int[]{}, 8 + (ViewConfiguration.getEdgeSlop() >> 16)).intern(), sessionConfig.getSessionId()).build();
        } catch (NoClassDefFoundError e) {
            Timber.d(new MissingConferenceDependencyException());
            throw e;
        }
        this.session.setSessionListener(new Session.SessionListener() {
            private static char[] listenerKeyChars = {};

            public void onConnected(Session session) {
                Timber.a(decodeString(true, new int[]{}, (String) null).intern(), new Object[0]);
                // A repeated onConnected reuses the existing publisher instead of creating and
                // publishing a second one.
                if (VideoConferencePresenter.this.publisher == null) {
                    VideoConferencePresenter.this.publisher = new Publisher.Builder(context).name(decryptText(new int[]{}, 8 + (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()).build();
                    // The ChatView gets the listeners and the publisher view before publish() is
                    // called.
                    VideoConferencePresenter.this.publisher.setPublisherListener(VideoConferencePresenter.this.callback.getPublisherListener());
                    VideoConferencePresenter.this.callback.setupPublisher(VideoConferencePresenter.this.publisher.getView());
                    VideoConferencePresenter.this.publisher.setAudioLevelListener(VideoConferencePresenter.this.callback.getAudioLevelListenerInstance());
                    VideoConferencePresenter.this.session.publish(VideoConferencePresenter.this.publisher);
                }
            }

            public void onDisconnected(Session session) {
                Timber.a(decodeString(false, new int[]{}, "").intern(), new Object[0]);
                // A disconnect goes through cancelConference, so the ChatView receives
                // USER_CANCELLED.
                VideoConferencePresenter.this.cancelConference();
            }

            public void onStreamReceived(Session session, Stream stream) {
                Timber.a(decodeString(false, new int[]{}, "").intern(), new Object[0]);
                // Each incoming stream gets its own Subscriber, and its view is handed to the
                // ChatView before the subscription starts.
                Subscriber subscriber = new Subscriber.Builder(context, stream).build();
                View view = subscriber.getView();
                VideoConferencePresenter.this.callback.setupSubscriber(view);
                VideoConferencePresenter.this.session.subscribe(subscriber);
            }

            public void onStreamDropped(Session session, Stream stream) {
                Timber.a(decodeString(false, new int[]{}, "").intern(), new Object[0]);
                VideoConferencePresenter.this.callback.showSubscriberDropped();
            }

            public void onError(Session session, OpentokError opentokError) {
                Timber.a(decodeString(false, new int[]{}, "").intern(), opentokError.getMessage());
                // Session errors become RuntimeExceptions carrying the OpenTok message, for
                // ChatView.showError.
                VideoConferencePresenter.this.callback.showError(new RuntimeException(opentokError.getMessage()));
            }
        });
        // Chat sending is wired only here, after session is set, because sendMessage uses it.
        this.disposables.add(this.signalSubject.T(VideoConferencePresenter.this::sendMessage));
        // Incoming signals go to a SessionSignalListener that is given this presenter.
        this.session.setSignalListener(new SessionSignalListener(this));
        this.session.connect(sessionConfig.getToken());
        stateB = ((stateA + 107) % 128);
    }
}
