/*
 * Robolectric tests of the ad container. They check that the house ad is shown first and gives way
 * to one network view once the main looper runs, that a locale changes the winning network, and
 * that the house ad's click opens a market search. They also cover an expired ad giving way to a
 * newer one of equal priority, hiding and showing, and single-network testing.
 */
package com.norvarix.adm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarix.snes.MainActivity;
import com.norvarix.snes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * One below AD_VIEW_ID_BASE, while AdBase numbers network views from AD_VIEW_ID_BASE + 1, so
     * the house ad id never matches a network view.
     */
    private static final int HOUSE_AD_ID = AdManager.AD_VIEW_ID_BASE - 1;

    private static MainActivity create() {
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    /** The one view in the ad container, once the networks' reports have come in. */
    private static View shownAd(MainActivity activity) {
        LinearLayout container = activity.findViewById(R.id.ad_container);
        // Before the looper runs, only the house ad's placement is checked, as the first child.
        assertEquals(HOUSE_AD_ID, container.getChildAt(0).getId());
        // Idling runs the network callbacks posted to the main looper; after that the container
        // must hold exactly one view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    @Test
    public void theHouseAdGivesWayToAdMobOutsideChina() {
        assertTrue(shownAd(create()) instanceof com.admob.android.ads.AdView);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void wiyunTakesPartAndWinsInChina() {
        // The zh-rCN qualifier switches the locale, and a different network's view class must win.
        assertTrue(shownAd(create()) instanceof com.wiyun.ad.AdView);
    }

    @Test
    public void aClickOnTheHouseAdSearchesTheMarketForTheAuthorsApps() {
        MainActivity activity = create();
        activity.findViewById(HOUSE_AD_ID).performClick();
        // The space in the author name appears as %20, produced by Uri.encode in
        // RomDownloader.showTigerEmulatorsInMarket.
        assertEquals("market://search?q=pub:Sample%20Author",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anExpiredAdGivesWayToALiveOneOfTheSamePriority() {
        MainActivity activity = create();
        LinearLayout container = new LinearLayout(activity);
        // A bare container rather than the activity's own, so only the two networks added here
        // compete.
        AdManager manager = new AdManager(activity, container);
        List<String> ready = new ArrayList<String>();
        // Both networks get priority 100, so only expiry can decide between them.
        manager.addGoogleAdmobAd("id", 0, 100);
        AdInf mm = manager.addMM("id", 0, 100);
        manager.startAdNetwork(ad -> ready.add(ad.getName()));
        shadowOf(Looper.getMainLooper()).idle();

        // Under Robolectric this moves the simulated clock forward 31 s, so elapsedRealtime
        // advances and AdBase.isExpired can turn true for the first ad.
        SystemClock.sleep(31000);
        mm.requestRefreshAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener saw the Google ad first and the MM ad after the refresh; the container then
        // holds only the MM view.
        assertEquals("[MyGoogleAd, MyAdMM]", ready.toString());
        assertEquals(1, container.getChildCount());
        assertEquals(mm.getAdView(), container.getChildAt(0));
    }

    @Test
    public void hideAdAndShowAdHideAndShowTheContainer() {
        MainActivity activity = create();
        // Two separate managers over the same container id: the second one shows what the first
        // hid, so visibility lives on the view, not in the manager.
        new AdManager(activity, R.id.ad_container).hideAd();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
        new AdManager(activity, R.id.ad_container).showAd();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void aSingleTestNetworkIsAddedAndAnUnknownOneLogged() {
        MainActivity activity = create();
        List<String> ready = new ArrayList<String>();
        AdManager manager = new AdManager(activity, new LinearLayout(activity));
        manager.testSingleAdNetwork(AdManager.TEST_NETWORK_ADMOB);
        // Seven is not a known test network; it is only logged, under the tag "MyAdManager", and
        // adds nothing.
        manager.testSingleAdNetwork(7);
        manager.startAdNetwork(ad -> ready.add(ad.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[MyGoogleAd]", ready.toString());
        assertEquals("none defined test ad network id 7",
                ShadowLog.getLogsForTag("MyAdManager").get(0).msg);
    }
}
