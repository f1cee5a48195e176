/*
 * Mutable holder that carries one event in any of three forms: an id with an optional label and
 * params, an Event2, or a MasEvent. Every constructor chains into the five-argument one, which
 * leaves null any field it is not given. Each setter changes one field and clears none of the
 * others, so a wrapper can hold several forms at once. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.didiglobal.omegasdkadapter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import mk.MasEvent;
import vk.Event2;

@Keep
public class EventWrapper {

    @Nullable
    private Event2 event;
    @Nullable
    private String eventId;
    @Nullable
    private String eventLabel;
    @Nullable
    private Map<String, Object> eventParams;

    @Nullable
    private MasEvent masEvent;

    public EventWrapper(@NonNull String eventId) {
        this(eventId, null, null);
    }

    @Nullable
    public Event2 getEvent() {
        return event;
    }

    @Nullable
    public String getEventId() {
        return eventId;
    }

    @Nullable
    public String getEventLabel() {
        return eventLabel;
    }

    @Nullable
    public Map<String, Object> getEventParams() {
        return eventParams;
    }

    @Nullable
    public MasEvent getMasEvent() {
        return masEvent;
    }

    public void setEvent(@Nullable Event2 event) {
        this.event = event;
    }

    public void setEventId(@Nullable String eventId) {
        this.eventId = eventId;
    }

    public void setEventLabel(@Nullable String eventLabel) {
        this.eventLabel = eventLabel;
    }

    public void setEventParams(@Nullable Map<String, Object> eventParams) {
        this.eventParams = eventParams;
    }

    public void setMasEvent(@Nullable MasEvent masEvent) {
        this.masEvent = masEvent;
    }

    public EventWrapper(@Nullable Event2 event) {
        this(null, null, null, event, null);
    }

    public EventWrapper(MasEvent masEvent) {
        this(null, null, null, null, masEvent);
    }

    public EventWrapper(@Nullable String eventId, @Nullable String eventLabel) {
        this(eventId, eventLabel, null);
    }

    /**
     * Passing a null literal as the second argument is ambiguous with the String-label overload
     * and will not compile without a cast.
     */
    public EventWrapper(@Nullable String eventId, @Nullable Map<String, Object> eventParams) {
        this(eventId, null, eventParams);
    }

    public EventWrapper(@Nullable String eventId, @Nullable String eventLabel, @Nullable Map<String, Object> eventParams) {
        this(eventId, eventLabel, eventParams, null, null);
    }

    /**
     * The fields hold the given references, so changes the caller later makes to a params map show
     * up here.
     */
    public EventWrapper(@Nullable String eventId, @Nullable String eventLabel, @Nullable Map<String, Object> eventParams, @Nullable Event2 event, @Nullable MasEvent masEvent) {
        this.eventId = eventId;
        this.eventLabel = eventLabel;
        this.eventParams = eventParams;
        this.event = event;
        this.masEvent = masEvent;
    }
}
