package com.didi.sdk.push;

public final class PushMarkerZero {
}
