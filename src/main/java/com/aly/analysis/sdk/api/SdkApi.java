/*
 * trackEvent wraps an id and an optional single "value" param into a PendingEvent for the engine
 * to cache or send, and refreshSession marks a new session start.
 */
package com.aly.analysis.sdk.api;

import java.util.Collections;

import app.controller.AnalysisController;
import tracker.sdk.core.event.PendingEvent;

/**
 * The SDK's event calls into its engine.
 */
public class SdkApi {

    /**
     * A null value logs the event with no params.
     */
    public static void trackEvent(String eventId, String value) {
        // The params map is immutable and holds exactly one entry.
        AnalysisController.getInstance().cacheOrSend(new PendingEvent(eventId,
                value == null ? null : Collections.singletonMap("value", value)));
    }

    /**
     * Starts a new session from now.
     */
    public static void refreshSession() {
        AnalysisController.getInstance().recordSessionStart();
    }
}
