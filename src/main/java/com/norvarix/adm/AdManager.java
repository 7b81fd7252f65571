/*
 * Keeps a list of ad network wrappers, each with a locale code and a priority, and puts the best
 * one's banner in a caller's vertical LinearLayout, or switches the displayed child of a
 * ViewFlipper when flipper mode is on. Callers add networks one by one or through setupDefault,
 * then call startAdNetwork, which stores the listener and asks each enabled network for an ad.
 * Each network reports back through onNewAd. updateAdShown then picks the best loaded ad, swaps
 * the views and tells the listener. A house-ad TextView holds the slot until a network wins.
 */
package com.norvarix.adm;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norvarix.utils.RomDownloader;

import java.util.ArrayList;
import java.util.Locale;

public class AdManager implements AdInf.MyAdListener {
	/**
	 * In flipper mode showAd takes the child index as view id minus this base, so an ad view's id
	 * must equal this base plus its position in the flipper.
	 */
	public static final int AD_VIEW_ID_BASE = 3364216;
	private static final int HOUSE_AD_VIEW_ID = AD_VIEW_ID_BASE-1;
	
	private Activity mActivity;
	private LinearLayout mAdContainer;
	private ArrayList<AdInf> mAdList;
	/**
	 * The ad last swapped in by updateAdShown. It is compared by reference, so an ad already on
	 * screen is not removed and added again.
	 */
	private AdInf mCurrentShowingAd;
	private View mHouseAdView;
	static final   boolean DBG = false;
	static final String LOG_TAG = "MyAdManager";
	private AdmListener mListener;
	private static final int HOUSE_AD_COLOR_BACKGROUND = 0xFFA5CB31;
	private static final int HOUSE_AD_COLOR_TEXT = 0xFF000000;
	
	
	// used in testSingleAdNetwork(int )
	public static final int TEST_NETWORK_ADMOB  = 1;
	public static final int TEST_NETWORK_YOUMI  = 2;
	
	ViewFlipper mViewFlipper;
	boolean bUseFlipper = false;
	
	public AdManager(Activity activity, LinearLayout container) {
		init(activity, container);
	}
	
	/**
	 * The id must name a LinearLayout in the activity's current layout. Another view type fails
	 * the cast, and a missing one makes init throw at setOrientation.
	 */
	public AdManager(Activity activity, int containerId) {
		LinearLayout layout = (LinearLayout) activity.findViewById(containerId);
		init(activity, layout);
	}
	
	private void init(Activity activity, LinearLayout container) {
		mAdContainer = container;
		mActivity = activity;
		mAdList = new ArrayList<AdInf>();
		container.setOrientation(LinearLayout.VERTICAL); // important!
	}
	
	private void useViewFlipper() {
		mViewFlipper = new ViewFlipper(mActivity){
			@Override
			protected void onDetachedFromWindow() {
				// An IllegalArgumentException from the base detach is caught and only stops
				// flipping, so it does not escape the window teardown.
				try {
					super.onDetachedFromWindow();
				} catch (IllegalArgumentException e) {
					stopFlipping();
				}
			}

		};
		
		// The new child enters from one parent height below and the old one leaves to one parent
		// height above, each over 1000 ms.
		Animation slideInFromBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
		        Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0
		);
		slideInFromBottom.setDuration(1000);

		Animation slideOutToTop = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
		        Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1
		);
		slideOutToTop.setDuration(1000);

		mViewFlipper.setInAnimation(slideInFromBottom);
		mViewFlipper.setOutAnimation(slideOutToTop);
		mViewFlipper.setAnimateFirstView(true);
		mViewFlipper.setDisplayedChild(0);
		mAdContainer.addView(mViewFlipper);
		
		bUseFlipper = true;
	}
	
	// set default config for ad networks
	public void setupDefault(String constGoogleId, String constYoumiId, String constMMId, String constWiyunId, int houseAdViewId) {
		// The house ad is attached first. The Google ad is only registered, and its view is
		// attached when it wins or by addAllViewToFlipper.
		createHouseAd();
		addGoogleAdmobAd(constGoogleId, 0, 100);
		addMM(constMMId, 0, 100);
		// Local code 1 keeps Wiyun enabled only on Chinese-locale devices, and its priority 0
		// beats the two 100s whenever it has an ad.
		addWiyun(constWiyunId, 1, 0);
		if(bUseFlipper) {
			addAllViewToFlipper();
			mViewFlipper.setDisplayedChild(2);
		}
	}
	
	
	public void testSingleAdNetwork(int network) {
		switch(network) {
		case TEST_NETWORK_ADMOB:    // test normal google admob input	
			addGoogleAdmobAd("YOUR_ADMOB_PUBLISHER_ID", 0, 100);
			break;
		case TEST_NETWORK_YOUMI:
			createHouseAd();
			addYoumi("ignored", 1, 0);
			break;
		default:
			Log.e(LOG_TAG, "none defined test ad network id "+network );
		}
	}
	
	public void setHouseAd(View houseAdView) {
		mHouseAdView = houseAdView;
	}
	
	public void createHouseAd() {
		TextView txt = new TextView(mActivity);
		txt.setGravity(Gravity.CENTER);
		txt.setBackgroundColor(HOUSE_AD_COLOR_BACKGROUND);
		txt.setTextColor(HOUSE_AD_COLOR_TEXT);
		txt.setText("FREE Emulators\nTiger GBA,NES,SNES,GENS,GBC,MAME,etc");
		txt.setId(HOUSE_AD_VIEW_ID);
		mHouseAdView = txt;
		if (mHouseAdView != null) {
			mHouseAdView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					RomDownloader.showTigerEmulatorsInMarket(mActivity);
				}
			});
		}
		addView(mHouseAdView);
		mAdContainer.requestLayout();
		mAdContainer.invalidate();
	}
	
	
	/**
	 * Unlike the other add methods, this one does not attach the view; showAd attaches it when
	 * this ad wins.
	 */
	public AdInf addGoogleAdmobAd(String adUnitId, int local, int priority) {
		AdInf adGoogle = new MyGoogleAd(mActivity, adUnitId, this, local, priority);
		// A network whose local code does not match the device stays listed but disabled, so
		// requestRefreshAd and findTopAd pass over it.
		if(!acceptLocal(local))
			adGoogle.disable();
		mAdList.add(adGoogle	);
		return adGoogle;
	}
	
	public AdInf addYoumi(String adUnitId, int local, int priority) {
		AdInf adYoumi = new MyYoumiAd(mActivity, adUnitId, this, local, priority);
		if(!acceptLocal(local))
			adYoumi.disable();
		mAdList.add(adYoumi);
		addView(adYoumi.getAdView());
		return adYoumi;
	}


	public AdInf addMM(String adId, int local, int priority) {
		AdInf adMM = new MyAdMM(mActivity, adId, this, local, priority);
		if(!acceptLocal(local))
			adMM.disable();
		mAdList.add(adMM);
		addView(adMM.getAdView());
		return adMM;
	}
	
	public AdInf addWiyun(String adUnitId, int local, int priority) {
		AdInf adWiyun = new MyWiyun(mActivity, adUnitId, this, local, priority);
		if(!acceptLocal(local))
			adWiyun.disable();
		mAdList.add(adWiyun);
		addView(adWiyun.getAdView());
		return adWiyun;
	}
	
	public void clear() {
		mAdList.clear();
	}
	
	public void startAdNetwork(AdmListener listener) {
		// The listener is set before the requests go out, so any onAdReady that follows reaches
		// it.
		mListener = listener;
		requestRefreshAd();
	}
	
	// local 0 accepts any locale
	protected boolean acceptLocal(int local) {
		if (local == 0) {
			return true;
		}
		// Example: code 1 on a zh_CN device returns true, while code 1 on en_US gets 2 from
		// getSystemLocal and returns false.
		return local == getSystemLocal();
	}

	// 1 for China, 2 otherwise
	private int getSystemLocal() {
		Locale locale = mActivity.getResources().getConfiguration().locale;
		String country = locale.getCountry();
		int localCode = 2;
		boolean bChina = false;
		// Locale.CHINESE has no country, so it matches only the bare zh locale; zh_TW fails both
		// tests and gives 2.
		bChina |= locale.equals(Locale.CHINESE);
		bChina |= country.equals(Locale.CHINA.getCountry());
		if(bChina) {
			localCode = 1;
		}
		return localCode;
	}
	


	// refresh ad for all network
	protected void requestRefreshAd() {
		for(AdInf ad : mAdList) {
			if(ad.isEnabled()) {
				ad.requestRefreshAd();
			} else {
				ad.disable();
			}
		}
		
	}

	
	// find ad with highest priority, and has ad => To Display
	private AdInf findTopAd() {
		AdInf top = null;
		for(AdInf ad : mAdList) {
			if(ad == null) continue;
			// A lower getPriority() wins, and on a tie the strict less-than keeps the ad added
			// first. Example: loaded Google and MM at 100 give Google, and a loaded Wiyun at 0
			// beats both.
			if(ad.isEnabled() && ad.hasAd() && !ad.isExpired()) {
				if(top == null)
					top = ad;
				else if(ad.getPriority() < top.getPriority())
					top = ad;
			}
		}
		return top;
	}

	private void hideAllAd(AdInf except) {
		// In list mode every other network view and the house ad are detached. In flipper mode all
		// children stay and only the displayed child changes.
		if(!bUseFlipper) {
			for(AdInf ad : mAdList) {
				if(ad == null || ad.equals(except)) continue;
				removeView(ad.getAdView());
			}
			if (mHouseAdView != null) {
				removeView(mHouseAdView);
			}
		} else {
			// hide none
		}
	}
	
	private void showAd(AdInf ad) {
		// Example: a view id of AD_VIEW_ID_BASE + 2 selects flipper child 2.
		int displayId = ad.getAdView().getId() - AD_VIEW_ID_BASE;
		if(!bUseFlipper) {
			addView(ad.getAdView());
		} else {
			mViewFlipper.setDisplayedChild(displayId);
		}
		
		if(mListener != null) {
			mListener.onAdReady(ad);
		}
	}
	

    private void updateAdShown(AdInf newAd) {
		synchronized(mAdContainer) {
			AdInf top = findTopAd();
			// Nothing changes when no ad qualifies or when the winner is already shown, so the
			// listener hears only of a new winner.
			if(top != null && top != mCurrentShowingAd) {
				hideAllAd(top);
				showAd(top);
				mAdContainer.requestLayout();
				mAdContainer.invalidate();
				mCurrentShowingAd = top;
			}
		}
	}
    
    private void addView(View view) {
    	ViewGroup g;
    	if(bUseFlipper) {
    		g = mViewFlipper;
    	} else {
    		g = mAdContainer;
    	}
    	// Deduplicates by view id across the group's whole subtree.
    	if(g.findViewById(view.getId()) == null) {
    		g.addView(view);
    	}
    }
    private void removeView(View view) {
    	if(view == null) {
    		Log.w(LOG_TAG, "tring to review null view. skip");
    		return;
    	}
    	ViewGroup g;
    	if(bUseFlipper) {
    		g = mViewFlipper;
    	} else {
    		g = mAdContainer;
    	}
    	if(g.findViewById(view.getId()) != null) {
    		g.removeView(view);
    	}
    }
    
	private void addAllViewToFlipper() {
		if(!bUseFlipper) return;
		if (mHouseAdView != null) {
			addView(mHouseAdView);
		}
		for(AdInf inf : mAdList) {
			if(inf == null ) continue;
			if(inf.getAdView() == null) continue;
			addView(inf.getAdView());
		}		
	}

	public void showAd() {
		mAdContainer.setVisibility(View.VISIBLE);
		mAdContainer.requestLayout();
		mAdContainer.invalidate();
	}
	
	public void hideAd() {
		// GONE also frees the container's layout space, unlike INVISIBLE.
		mAdContainer.setVisibility(View.GONE);
		mAdContainer.requestLayout();
		mAdContainer.invalidate();
	}
	

	@Override
	public void onNewAd(AdInf who) {
		// Which network reported does not matter, because the whole list is ranked again.
		updateAdShown(who);
	}
	
	
	public interface AdmListener {
		void onAdReady(AdInf ad);
	}
	
}
