/*
 * A Deserializer that reads its value from a stream; BaseDeserializer implements it.
 */
package com.didichuxing.foundation.io;

public interface StreamDeserializer<T> extends Deserializer<T> {
}
