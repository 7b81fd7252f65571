/*
 * Stand-in for the Flurry analytics SDK, which is not to be had here in this form: sessions are
 * only logged, nothing is sent.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String LOG_TAG = "FlurryAgent";

    /**
     * apiKey is ignored, though Flurry uses it to identify the app.
     */
    public static void onStartSession(Context context, String apiKey) {
        Log.d(LOG_TAG, "session start: " + context);
    }

    public static void onEndSession(Context context) {
        Log.d(LOG_TAG, "session end: " + context);
    }
}
