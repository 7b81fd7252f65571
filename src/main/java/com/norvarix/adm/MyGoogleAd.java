/*
 * Wraps the AdMob view as an AdBase: it builds the view with the current interval and turns the
 * view's receive callback into onNewAd.
 */
package com.norvarix.adm;

import android.app.Activity;
import android.view.View;

import com.admob.android.ads.AdView;

public class MyGoogleAd extends AdBase implements AdView.AdListener {
	private static final String LOG_TAG = "MyGoogleAd";

	public MyGoogleAd(Activity activity, String adUnitId,
			AdInf.MyAdListener listener, int local, int priority) {
		super(activity, adUnitId, listener, local, priority);
	}

	@Override
	public void setRefrshInterval(int second) {
		if(mAdView != null) {
			((AdView)mAdView).setRequestInterval(second);
		}
	}

	@Override
	public View createAdView(Activity activity, String adUnitIdIn) {
		AdView adView = new AdView(activity, adUnitIdIn);
		// This runs inside the AdBase constructor, so mAdView is not yet assigned, but
		// mRefreshIntervalInSecond already is.
		adView.setRequestInterval(mRefreshIntervalInSecond);
		adView.setAdListener(this);
		return adView;
	}

	@Override
	public void requestRefreshAd() {
		if(mAdView != null) {
			// This re-enables a network that disable() turned off, although its view stays GONE
			// here.
			mEnabled = true;
			((AdView)mAdView).requestFreshAd();
		}
	}

	@Override
	public String getName() {
		return LOG_TAG;
	}

	@Override
	public void onReceiveAd(AdView adView) {
		onNewAd();
	}
}
