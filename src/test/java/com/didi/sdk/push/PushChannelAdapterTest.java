/*
 * Exercises three pieces around the native Push object. PushImplV4Adapter builds a login blob from
 * a PushInfo and hands it to startConnChannel, captured here by an overriding Push.
 * PushImplV2Adapter returns a refusal code for a request and reports it through the callback.
 * HostResolver picks host and port from a PixView lookup through an address selector. The last
 * test overrides both with the push.server system property. That property is process-wide, so it
 * is cleared after every test.
 */
package com.didi.sdk.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.sdk.protobuf.UserAgent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The push channel adapters over the native Push object: the V4 login packs the session, device
 * and language into one little-endian blob; a request the connection refuses reaches its callback
 * at once with the error code; the host resolver prefers the local-access setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushChannelAdapterTest {

    /**
     * Without this, the override set by the host test would redirect every later HostResolver in
     * the run.
     */
    @After
    public void clearSetting() {
        System.clearProperty("push.server");
    }

    /**
     * A string in the blob is a 4-byte length in the buffer's byte order followed by that many
     * UTF-8 bytes; "pt" is the int 2 then two bytes.
     */
    private static String readString(ByteBuffer in) {
        byte[] b = new byte[in.getInt()];
        in.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    @Test
    public void v4LoginSendsTheInfoAsOneLittleEndianBlob() {
        AtomicReference<byte[]> sent = new AtomicReference<>();
        AtomicReference<String> device = new AtomicReference<>();
        // Records what would be sent instead of opening a connection.
        Push push = new Push() {
            @Override
            public void startConnChannel(String host, int port, int timeout, String deviceId, String phone, byte[] loginData) {
                device.set(host + ":" + port + "/" + deviceId);
                sent.set(loginData);
            }
        };
        PushInfo info = new PushInfo.Builder().setToken("push.example").setPort(25641).setTimeout(30)
                .setDeviceId("dev-1").setPhone("5511").setUserAgent(new UserAgent.Builder().build())
                .setStartTime(5L).setEndTime(6L).setPlatform(2).setVersionCode(70).setSessionId("s-9")
                .setChannel(3).setNetType(4).setPushToken("tok").setDeviceModel("Pixel").setLanguage("pt")
                .build();

        new PushImplV4Adapter(push).startChannel(info);

        // The value given to setToken arrives as the host; port and device id are passed as
        // arguments, not inside the blob.
        assertEquals("push.example:25641/dev-1", device.get());
        ByteBuffer in = ByteBuffer.wrap(sent.get()).order(ByteOrder.LITTLE_ENDIAN);
        // The blob starts with an empty string, then the two longs 5 and 6, the ints 2 and 70, the
        // session id, the ints 3 and 4, and three strings.
        assertEquals("", readString(in));
        assertEquals(5L, in.getLong());
        assertEquals(6L, in.getLong());
        assertEquals(2, in.getInt());
        assertEquals(70, in.getInt());
        assertEquals("s-9", readString(in));
        assertEquals(3, in.getInt());
        assertEquals(4, in.getInt());
        assertEquals("tok", readString(in));
        assertEquals("Pixel", readString(in));
        assertEquals("pt", readString(in));
        // Nothing is left over, so phone, host, port, timeout and device id are not in the blob.
        assertEquals(0, in.remaining());
    }

    @Test
    public void aRefusedRequestCallsBackAtOnceWithItsCode() throws Exception {
        // Eight bytes beginning with 7; the callback must return them unchanged.
        byte[] body = {7, 0, 0, 0, 0, 0, 0, 0};
        PushRequest request = new PushRequest.PushRequestBuilder().withCommand(12).withBody(body).build();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<ResponseCallback.ResponseResult> got = new AtomicReference<>();

        // A bare Push refuses the request: request returns -1 and the callback gets the same code
        // along with the request's command and body.
        int code = new PushImplV2Adapter(new Push()).request(request, result -> {
            got.set(result);
            done.countDown();
        });

        assertEquals(-1, code);
        // The latch allows for the callback arriving on another thread.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(-1, got.get().resultCode);
        assertEquals(12, got.get().command);
        assertArrayEquals(body, got.get().body);
    }

    @Test
    public void hostComesFromTheLocalAccessSettingElseFromTheResolvedAddresses() {
        // Resolves only push.example; any other name throws UnknownHostException.
        PixView resolver = host -> {
            if (!"push.example".equals(host)) {
                throw new UnknownHostException(host);
            }
            return Arrays.asList(InetAddress.getByAddress(new byte[]{10, 0, 0, 7}), InetAddress.getByAddress(new byte[]{10, 0, 0, 8}));
        };
        // FirstAddressSelector takes the first of the two resolved addresses, 10.0.0.7.
        HostResolver resolved = new HostResolver(RuntimeEnvironment.getApplication(), "push.example", 25641, resolver, new FirstAddressSelector());
        assertEquals("10.0.0.7", resolved.chooseHost());
        assertEquals(25641, resolved.choosePort());

        HostResolver unknown = new HostResolver(RuntimeEnvironment.getApplication(), "nowhere.example", 443, resolver, new FirstAddressSelector());
        // When resolution fails, the host name itself is returned.
        assertEquals("nowhere.example", unknown.chooseHost());

        System.setProperty("push.server", "127.0.0.1:9100");
        assertEquals("127.0.0.1", resolved.chooseHost());
        assertEquals(9100, resolved.choosePort());
    }
}
