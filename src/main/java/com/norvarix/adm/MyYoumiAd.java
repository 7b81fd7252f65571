/*
 * Wraps a Youmi banner for AdManager. The unit id argument is ignored, both onReceiveAd overloads
 * forward to onNewAd, and refresh and interval calls do nothing.
 */
package com.norvarix.adm;

import android.app.Activity;
import android.view.View;

import net.youmi.android.AdListener;
import net.youmi.android.AdView;

public class MyYoumiAd extends AdBase implements AdListener{
	private static final   boolean DBG = false;
	private static final String LOG_TAG = "MyYoumiAd";
	static final String AD_ID = "";
	static final String AD_PWD = "";
	static {
		// Runs once, when the class is first loaded, so every instance shares one SDK init made
		// before any AdView is built.
		net.youmi.android.AdManager.init(AD_ID, AD_PWD, 31, false);
	}
	
	public MyYoumiAd(Activity activity, String ignored,
          AdInf.MyAdListener listener, int local, int priority) {
		super(activity, ignored, listener, local, priority);
		
	}

	@Override
	public void setRefrshInterval(int second) {

	}

	/**
	 * Requests nothing, so onNewAd comes only from the receive callbacks.
	 */
	@Override
	public void requestRefreshAd() {
	}

	@Override
	public String getName() {
		return LOG_TAG;
	}

	@Override
	public View createAdView(Activity activity, String adIgnored) {
		AdView adView = new AdView(activity);
		adView.setAdListener(this);
		return adView;
	}

	@Override
	public void onConnectFailed() {
		
	}

	@Override
	public void onReceiveAd() {
		onNewAd();
	}

	public void onConnectFailed(AdView adView) {
		
	}

	public void onReceiveAd(AdView adView) {
		onNewAd();
	}

}
