/*
 * Stand-in for the AdMob SDK's banner view, which is not to be had here: a plain text view, naming
 * the network, that reports a received ad to its listener, on the main thread, each time it is
 * asked for one. It fetches and draws no ad.
 */
package com.admob.android.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {

    public interface AdListener {
        void onReceiveAd(AdView adView);
    }

    private AdListener mListener;

    public AdView(Activity activity, String publisherId) {
        super(activity);
        setText("AdMob ad stand-in");
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * The interval is ignored, unlike in the AdMob SDK, which refreshes the ad on it.
     */
    public void setRequestInterval(int seconds) {
    }

    public void requestFreshAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onReceiveAd(this);
            }
        });
    }
}
