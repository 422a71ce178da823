/*
 * Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent). Nothing is sent: it keeps
 * the session and the open timed events, and logs what it records (tag "FlurryAgent").
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static String apiKey;
	private static Context session;
	private static final Set<String> timedEvents = new HashSet<String>();

	/** The stand-in's record lines are its output; there is no SDK log to switch. */
	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String key) {
		apiKey = key;
	}

	public static void onStartSession(Context context, String key) {
		if (apiKey == null || !apiKey.equals(key)) {
			Log.w(TAG, "session not started: init was not called with key " + key);
			return;
		}
		session = context;
		Log.i(TAG, "session started " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		if (session == context) {
			session = null;
			Log.i(TAG, "session ended " + context.getClass().getSimpleName());
		}
	}

	public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
		if (timed) {
			timedEvents.add(eventId);
		}
		Log.i(TAG, "event " + eventId + (parameters == null ? "" : " " + parameters) + (timed ? " timed" : ""));
	}

	public static void logEvent(String eventId, boolean timed) {
		logEvent(eventId, null, timed);
	}

	public static void endTimedEvent(String eventId, Map<String, String> parameters) {
		if (timedEvents.remove(eventId)) {
			Log.i(TAG, "event " + eventId + (parameters == null ? "" : " " + parameters) + " ended");
		} else {
			Log.w(TAG, "no open timed event " + eventId);
		}
	}

	public static void endTimedEvent(String eventId) {
		endTimedEvent(eventId, null);
	}
}
