/*
 * Stand-in for the Youmi ad SDK's view, which is not to be had here: a plain text view, naming the
 * network, that reports a received ad to its listener when it is attached to a window, as nobody
 * asks it for one. It fetches and draws no ad.
 */
package net.youmi.android;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener mListener;

    public AdView(Context context) {
        super(context);
        setText("Youmi ad stand-in");
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListener != null) {
            mListener.onReceiveAd();
        }
    }
}
