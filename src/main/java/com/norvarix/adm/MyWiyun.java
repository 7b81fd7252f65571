/*
 * Wraps a Wiyun banner for AdManager. createAdView builds the AdView with the unit id and listens
 * to it, and requestRefreshAd asks it for an ad. Only onAdLoaded is forwarded, to onNewAd.
 */
package com.norvarix.adm;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.wiyun.ad.AdView;

public class MyWiyun extends AdBase implements AdView.AdListener {
	private static final   boolean DBG = false;
	private static final String LOG_TAG = "MyWiyun";
	
	public MyWiyun(Activity acti, String adUnitId,
			AdInf.MyAdListener l, int local, int priority) {
		super(acti, adUnitId, l, local, priority);
	}

	@Override
	public void setRefrshInterval(int second) {
		// Before the view exists the interval is dropped, not kept for later.
		if(mAdView != null) {
			((AdView)mAdView).setRefreshInterval(second);
		}
	}

	@Override
	public View createAdView(Activity activity, String adUnitIdIn) {
		AdView adView = new AdView(activity);
		adView.setResId(adUnitIdIn);
		adView.setListener(this);
		return adView;
	}

	@Override
	public void requestRefreshAd() {
		// Each call logs at info level, even when the view is null and nothing is requested.
		Log.i(LOG_TAG, "requestRefreshAd...");
		if(mAdView != null) {
			mEnabled = true;
			((AdView)mAdView).requestAd();
		}
	}

	@Override
	public String getName() {
		return LOG_TAG;
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdLoadFailed() {
	}

	@Override
	public void onAdLoaded() {
		onNewAd();
	}

	@Override
	public void onExitButtonClicked() {
	}

}
