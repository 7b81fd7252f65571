/*
 * Stand-in for the Millennial Media SDK's banner view, which is not to be had here: a plain text
 * view, naming the network, that reports a returned ad to its listener, on the main thread, each
 * time it is called for one. It fetches and draws no ad.
 */
package com.millennialmedia.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Hashtable;

public class MMAdView extends TextView {

    public interface MMAdListener {
        void MMAdClickedToNewBrowser(MMAdView adView);

        void MMAdClickedToOverlay(MMAdView adView);

        void MMAdFailed(MMAdView adView);

        void MMAdOverlayLaunched(MMAdView adView);

        void MMAdReturned(MMAdView adView);

        void MMAdRequestIsCaching(MMAdView adView);
    }

    private MMAdListener mListener;

    /**
     * Every argument but the activity is ignored, unlike in Millennial Media, which requests ads
     * with them.
     */
    public MMAdView(Activity activity, String apid, String adType, int refreshInterval,
            Hashtable<String, String> params) {
        super(activity);
        setText("Millennial Media ad stand-in");
    }

    public void setListener(MMAdListener listener) {
        mListener = listener;
    }

    public void callForAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.MMAdReturned(this);
            }
        });
    }
}
