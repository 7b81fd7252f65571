/*
 * Contract that AdManager works through; AdBase supplies the shared parts and each subclass
 * supplies the network calls.
 */
package com.norvarix.adm;

import android.view.View;

/**
 * One ad network as AdManager sees it.
 */
public interface AdInf {

	String getName();

	void setRefrshInterval(int second);

	void requestRefreshAd();

	View getAdView();

	void disable();

	boolean isEnabled();

	boolean hasAd();

	boolean isExpired();

	int getPriority();

	interface MyAdListener {
		/**
		 * Called with the network that has just received an ad.
		 */
		void onNewAd(AdInf who);
	}
}
