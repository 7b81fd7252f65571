/*
 * Wraps a Millennial Media banner for AdManager. createAdView builds a 320x53 MMAdView at the base
 * class's refresh interval and listens to it, and requestRefreshAd calls for an ad. Only
 * MMAdReturned is forwarded, to onNewAd; the other callbacks are ignored.
 */
package com.norvarix.adm;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;

public class MyAdMM extends AdBase
implements  MMAdView.MMAdListener {
	private static final String LOG_TAG = "MyAdMM";
	private static final int REFRESH_INTERVAL = 30;
	
	public          MyAdMM(Activity activity, String adUnitId, 
			AdInf.MyAdListener listener, int defaultLocal, int priority) {
		super(activity, adUnitId, listener, defaultLocal, priority);
	}

	@Override
	public String getName() {
		return LOG_TAG;
	}

	@Override
	public void setRefrshInterval(int second) {
		// The interval is passed to the MMAdView constructor, so a later change is only logged.
		Log.w(LOG_TAG, "AD "+getName()+" network change refresh interval is not supported, " +
				"current setting is " + mRefreshIntervalInSecond);
	}

	

	@Override
	public void requestRefreshAd() {
		// Does nothing until createAdView's view exists. Otherwise it marks the network enabled
		// and the view visible before calling for an ad.
		if(mAdView != null) {
			mEnabled = true;
			mAdView.setVisibility(View.VISIBLE);
			((MMAdView)mAdView).callForAd();
		}
	}

	@Override
	public void MMAdClickedToNewBrowser(MMAdView adView) {
	}

	@Override
	public void MMAdClickedToOverlay(MMAdView adView) {
	}

	@Override
	public void MMAdFailed(MMAdView adView) {
	}

	@Override
	public void MMAdOverlayLaunched(MMAdView adView) {
	}

	@Override
	public void MMAdReturned(MMAdView adView) {
		onNewAd();
	}

	@Override
	public void MMAdRequestIsCaching(MMAdView adView) {
	}

	@Override
	public View createAdView(Activity activity, String adUnitIdIn) {
		Hashtable<String, String> adViewParams = new Hashtable<String, String>();
		adViewParams.put("height", "53");
		adViewParams.put("width", "320");
		MMAdView mmad = new MMAdView(mActivity, adUnitIdIn, "MMBannerAdTop", mRefreshIntervalInSecond, adViewParams);
		mmad.setListener(this);
		return mmad;
		
	}
	
}
