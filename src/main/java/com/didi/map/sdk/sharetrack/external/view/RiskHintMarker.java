package com.didi.map.sdk.sharetrack.external.view;

public interface RiskHintMarker {
}
