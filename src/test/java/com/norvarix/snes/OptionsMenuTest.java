/*
 * Robolectric tests of the main options menu. Each test chooses an item and checks the intent it
 * starts or the screen it opens: the download item in its three forms, help, donation, search
 * scope, and key binding. Every test starts from an empty card and a freshly set-up MainActivity.
 */
package com.norvarix.snes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    private MainActivity activity;

    @Before
    public void start() {
        // The card is cleared before the activity starts, so no cache or ROMs from an earlier test
        // are loaded.
        RomFiles.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Chooses a menu item and gives the intent of the screen that it started. */
    private Intent choose(int item) {
        shadowOf(activity).clickMenuItem(item);
        // This pops the next started intent, so each call sees only what this click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertDownloadItem(String title, int icon) {
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.menu_download_rom);
        assertEquals(title, item.getTitle().toString());
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(icon, shadowOf(item.getIcon()).getCreatedFromResId());
    }

    @Test
    public void withoutADownloaderTheDownloadItemOpensTwitter() {
        // With no downloader package present, the item reads "Follow me", shows the twitter
        // drawable and opens the English page.
        assertDownloadItem("Follow me", R.drawable.twitter);
        assertEquals(AppConfig.MY_TWITTER_PAGE_EN, choose(R.id.menu_download_rom).getDataString());
    }

    @Test
    public void anInstalledDownloaderIsStartedWithTheGameType() {
        // The package matches RomDownloader.PACKAGE_NAME; "Main" is only the test's activity name.
        ComponentName downloader = new ComponentName("com.norvarix.romdownloader", "Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(downloader);
        // A MAIN/LAUNCHER filter lets getLaunchIntentForPackage find the activity, so
        // RomDownloader.start launches it instead of the market.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(downloader, launcher);
        // A new activity is built so that its menu is made after the package has been registered.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertDownloadItem("Download ROMs", R.drawable.rom_dl);
        Intent started = choose(R.id.menu_download_rom);
        assertEquals(downloader, started.getComponent());
        // The game type arrives under RomDownloader.EXTRA_GAME_TYPE, "gameType"; the default 0
        // would show that the extra is missing.
        assertEquals(4, started.getIntExtra("gameType", 0));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void inAChineseLocaleTheMenuShowsSinaAndTheChineseHelp() {
        assertDownloadItem("Follow me", R.drawable.sina);
        assertEquals(AppConfig.MY_TWITTER_PAGE_CN, choose(R.id.menu_download_rom).getDataString());
        // The help item also switches to the _cn page in this locale.
        assertEquals("file:///android_asset/faq_cn.html", choose(R.id.menu_help).getDataString());
    }

    @Test
    public void helpShowsTheBundledPage() throws Exception {
        Intent help = choose(R.id.menu_help);
        // HelpActivity is built from the help item's intent. Its content's first child is the
        // WebView given to setContentView.
        ViewGroup content = Robolectric.buildActivity(HelpActivity.class, help).setup().get()
                .findViewById(android.R.id.content);
        assertEquals("file:///android_asset/faq.html",
                shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        // open throws when an asset is missing, so these two lines prove that both pages are
        // bundled.
        assertNotNull(activity.getAssets().open("faq.html"));
        assertNotNull(activity.getAssets().open("faq_cn.html"));
    }

    @Test
    public void donationOpensTheDonationPage() {
        Intent browser = choose(R.id.menu_donation);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppConfig.URL_DONATION, browser.getDataString());
    }

    @Test
    public void theQuickSearchSwitchInTheSettingsWidensTheSearchToTheWholeCard() throws Exception {
        RomFiles.write(new File(RomFiles.ROM_DIR, "Mario.smc"), 0);
        // Kirby lies outside ROM_DIR, in the cache's parent folder, so only a search of the whole
        // card finds it.
        RomFiles.write(new File(RomFiles.CACHE.getParentFile(), "elsewhere/Kirby.fig"), 0);
        ListView list = activity.findViewById(android.R.id.list);
        shadowOf(activity).clickMenuItem(R.id.menu_search_roms);
        // A zero duration still joins the search thread and idles the looper, so the list is final
        // here.
        RomFiles.runFor(Duration.ZERO);
        // With the quick switch on, the search covers only the ROM folder and finds Mario alone.
        assertEquals(1, list.getCount());

        EmulatorSettings settings = Robolectric.buildActivity(EmulatorSettings.class,
                choose(R.id.menu_settings)).setup().get();
        CheckBoxPreference quick = (CheckBoxPreference) settings.findPreference("quick_search_sdcard");
        // The switch starts out checked.
        assertTrue(quick.isChecked());
        // This click unchecks it, and the next search also finds Kirby.
        quick.performClick(settings.getPreferenceScreen());
        shadowOf(activity).clickMenuItem(R.id.menu_search_roms);
        RomFiles.runFor(Duration.ZERO);
        assertEquals(2, list.getCount());
    }

    @Test
    public void aKeyBindingTakesAPressedKeyButNotHomeAndClearOrCancel() {
        EmulatorSettings settings = Robolectric.buildActivity(EmulatorSettings.class,
                choose(R.id.menu_settings)).setup().get();
        KeyPreference a = (KeyPreference) settings.findPreference("gamepad_a");
        assertEquals("None", a.getSummary());

        a.performClick(settings.getPreferenceScreen());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // HOME is ignored: the dialog stays open and nothing is bound.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        shadowOf(Looper.getMainLooper()).idle();
        // The summary shows the key's label and the stored value is the key code.
        assertEquals("X", a.getSummary());
        assertEquals(KeyEvent.KEYCODE_X,
                PreferenceManager.getDefaultSharedPreferences(activity).getInt("gamepad_a", 0));

        a.performClick(settings.getPreferenceScreen());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("X", a.getSummary());

        a.performClick(settings.getPreferenceScreen());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("None", a.getSummary());
        // The default -1 tells a stored 0 apart from a missing key.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("gamepad_a", -1));
    }
}
