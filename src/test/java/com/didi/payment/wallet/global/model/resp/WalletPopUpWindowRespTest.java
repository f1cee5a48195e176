/*
 * Parses a pop-up's Data from JSON with Gson, writes it with Java serialization and reads it back,
 * then checks a value deep inside the loosely typed popUpInfo. Any non-serializable object along
 * that path would make writeObject throw.
 */
package com.didi.payment.wallet.global.model.resp;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import org.junit.Test;

/*
 * A parsed pop-up is passed on as a whole (Serializable), red-packet page data included.
 */
public class WalletPopUpWindowRespTest {

    @Test
    public void aRedPacketPopUpWithPageDataIsPassedOnWhole() throws Exception {
        WalletPopUpWindowResp.Data data = new Gson().fromJson("{\"title\":\"Gift\",\"resourceData\":{\"planId\":\"p1\","
                + "\"webviewData\":{\"pageId\":\"red\",\"popUpInfo\":{\"amount\":\"R$ 5\",\"rows\":[{\"n\":1}]}}}}",
                WalletPopUpWindowResp.Data.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        }
        WalletPopUpWindowResp.Data copy = (WalletPopUpWindowResp.Data) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Gson turns the JSON object under popUpInfo into a map, so after the round trip the
        // amount is read by key.
        Object info = copy.getResourceData().getWebviewData().getPopUpInfo();
        assertEquals("R$ 5", ((Map<?, ?>) info).get("amount"));
    }
}
