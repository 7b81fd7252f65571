/*
 * Stand-in for the Wiyun ad SDK's view, which is not to be had here: a plain text view, naming the
 * network, that reports a loaded ad to its listener, on the main thread, each time it is asked for
 * one. It fetches and draws no ad.
 */
package com.wiyun.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {

    public interface AdListener {
        void onAdClicked();

        void onAdLoadFailed();

        void onAdLoaded();

        void onExitButtonClicked();
    }

    private AdListener mListener;

    public AdView(Context context) {
        super(context);
        setText("Wiyun ad stand-in");
    }

    public void setResId(String resId) {
    }

    public void setListener(AdListener listener) {
        mListener = listener;
    }

    public void setRefreshInterval(int seconds) {
    }

    public void requestAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onAdLoaded();
            }
        });
    }
}
