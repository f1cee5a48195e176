/*
 * Stand-in for the renamed 3-D Secure SDK's recorder of the user's touches on a challenge screen
 * for behavioural metrics (not in the repository): while recording, each touch's action, position
 * and time is kept; serialize gives them as JSON together with the given timings.
 */
package com.brirara;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InteractionMonitor {
    private final JSONArray touches = new JSONArray();
    private boolean recording;

    public InteractionMonitor(Context context, ViewGroup root, boolean recording) {
        this.recording = recording;
    }

    public void recordTouchEvent(MotionEvent event) {
        if (!recording) {
            return;
        }
        try {
            touches.put(new JSONObject().put("action", event.getActionMasked()).put("x", event.getX())
                    .put("y", event.getY()).put("time", event.getEventTime()));
        } catch (JSONException e) {
            // a touch that cannot be written is left out
        }
    }

    public void pause() {
        recording = false;
    }

    public void resume() {
        recording = true;
    }

    public String serialize(String timings) {
        try {
            return new JSONObject().put("timings", timings).put("touches", touches).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
