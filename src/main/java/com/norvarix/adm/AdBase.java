/*
 * Base class for the ad networks. The constructor asks the subclass for its view through
 * createAdView and numbers that view. A subclass then reports each ad it gets through onNewAd,
 * which records the time that isExpired measures from and tells the listener.
 */
package com.norvarix.adm;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.norvarix.snes.AppConfig;

/**
 * Common part of the ad networks: builds the network's view, gives it an id above
 * AdManager.AD_VIEW_ID_BASE in the order the networks are made, and records when an ad arrived.
 * An ad is expired once the refresh interval has passed since then.
 */
public abstract class AdBase implements AdInf {
	/**
	 * Shared by every AdBase in the process and only ever incremented. The first view built gets
	 * AD_VIEW_ID_BASE + 1, the second + 2, so no two network views share an id.
	 */
	private static int sViewCount = 0;

	protected Activity mActivity;
	protected View mAdView;
	protected int mRefreshIntervalInSecond;
	protected boolean mEnabled;

	private final AdInf.MyAdListener mListener;
	private final int mPriority;
	private boolean mHasAd = false;
	private long mAdTime;

	public AdBase(Activity activity, String adUnitId, AdInf.MyAdListener listener, int local, int priority) {
		mActivity = activity;
		mListener = listener;
		mPriority = priority;
		// This must be set before createAdView runs two lines below, because a subclass reads the
		// interval while it builds its view.
		mRefreshIntervalInSecond = AppConfig.AD_REFRESH_INTERVAL;
		mEnabled = true;
		mAdView = createAdView(activity, adUnitId);
		mAdView.setId(AdManager.AD_VIEW_ID_BASE + (++sViewCount));
	}

	public abstract View createAdView(Activity activity, String adUnitId);

	@Override
	public View getAdView() {
		return mAdView;
	}

	@Override
	public void disable() {
		mEnabled = false;
		mAdView.setVisibility(View.GONE);
	}

	@Override
	public boolean isEnabled() {
		return mEnabled;
	}

	@Override
	public boolean hasAd() {
		return mHasAd;
	}

	@Override
	public boolean isExpired() {
		// Before any ad arrives mAdTime is 0, so the time is measured from boot. With an interval
		// of 30, an ad recorded at 100000 ms expires once elapsedRealtime passes 130000 ms. The
		// 1000L keeps the product in long arithmetic.
		return SystemClock.elapsedRealtime() - mAdTime > mRefreshIntervalInSecond * 1000L;
	}

	@Override
	public int getPriority() {
		return mPriority;
	}

	protected void onNewAd() {
		mHasAd = true;
		// The fields are set before the listener is called, so the listener already sees hasAd
		// true and a fresh time.
		mAdTime = SystemClock.elapsedRealtime();
		mListener.onNewAd(this);
	}
}
