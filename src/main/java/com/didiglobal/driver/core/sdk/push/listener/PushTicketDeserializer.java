/*
 * Reads the push ticket reply: its JSON text into a PushConnStateListener.Result.
 */
package com.didiglobal.driver.core.sdk.push.listener;

import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.io.StringDeserializer;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

class PushTicketDeserializer implements Deserializer<PushConnStateListener.Result> {

    @Override
    public PushConnStateListener.Result deserialize(InputStream stream) throws IOException {
        // The whole stream is read into a string before Gson maps it; malformed JSON surfaces as
        // Gson's unchecked JsonSyntaxException, not as the declared IOException, and a new Gson is
        // built for each reply.
        return new Gson().fromJson(new StringDeserializer().deserialize(stream), PushConnStateListener.Result.class);
    }
}
