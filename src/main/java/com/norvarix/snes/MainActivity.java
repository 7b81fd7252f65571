/*
 * The ROM list screen. It builds on RomChooser, which supplies the list, the inherited mHandler
 * and the search messages, and it launches EmuActivity when a file is chosen. On create it either
 * starts a ROM search, when the list is empty, or schedules an ad help dialog; it then sets up the
 * ad manager. The options menu has one item that acts as a ROM download action or as a link to the
 * social page, depending on RomDownloader. Each resume refreshes that item and schedules a partial
 * ROM search, and start and stop open and close an analytics session.
 */
package com.norvarix.snes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.norvarix.adm.AdManager;
import com.norvarix.utils.RomDownloader;

import java.io.File;

public class MainActivity extends RomChooser {

    private static final String LOG_TAG = "TigerSNES_MAIN";
    private static final boolean DBG = false;
    protected static final int MSG_DELAY_AD_SHOW   = 100;
    /**
     * Handled only by mMainHandler, which shows the ad help dialog.
     */
    protected static final int MSG_SHOW_HELP       = 101;
    private static final int DIALOG_SHORTCUT = 1;
    /**
     * onPrepareDialog reads the data URI of this intent, so it must hold a file URI whenever
     * DIALOG_SHORTCUT is prepared.
     */
    private static Intent emulatorIntent;
    /**
     * Null until the options menu is created; refreshTwitterMenu does nothing until then.
     */
    private MenuItem mTwitterMenu;
    private AdManager mAdm;
    private boolean mFullSdcardSearching;
    private Context mContext;
    private SharedPreferences settings;
    private int mGameLaunchCount = 0;
    /**
     * Set on each refresh. 0 makes the menu item open the social page; 1 and 2 make it start a ROM
     * download and differ only in icon.
     */
    private int mRomDownloader = 0;

    /**
     * Created while the activity is constructed on the main thread, so its messages run on the UI
     * thread, where showing a dialog is allowed.
     */
    private final Handler mMainHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_HELP:
                    showAdHelp();
                    break;
            }
        }
    };

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A private preferences file named MainActivity; onFileSelected stores the last launched
        // ROM path in it under lastGame.
        settings = getSharedPreferences("MainActivity", MODE_PRIVATE);
        super.onCreate(savedInstanceState);

        mContext = this;

        setContentView(R.layout.rom_list_content_view);

        // The volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setTitle(R.string.title_rom_list);

        // Exactly one of these two delayed messages is posted when its handler is non-null. An
        // empty list sends MSG_SEARCH_ROMS to the inherited mHandler; otherwise the help dialog
        // shows after one second.
        if (0 == getItemCount() && null != mHandler) {
            mHandler.sendEmptyMessageDelayed(MSG_SEARCH_ROMS, 1000);
        }

        if (0 != getItemCount() && null != mMainHandler) {
            mMainHandler.sendEmptyMessageDelayed(MSG_SHOW_HELP, 1000);
        }

        setupAdManager();

        ListView listview = (ListView) findViewById(android.R.id.list);
        // This activity listens for context menus on the list, so a long press on a row asks it
        // for the context menu.
        listview.setOnCreateContextMenuListener(this);
    }

    private void setupAdManager() {
        mAdm = new AdManager(this, R.id.ad_container);
        mAdm.setupDefault(AppConfig.GOOGLE_ADMOB_AD_ID, AppConfig.YOUMI_AD_ID, AppConfig.MM_AD_ID,
                AppConfig.WIYUN_AD_ID, 0);
        mAdm.startAdNetwork(null);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);

        // The item with id menu_download_rom serves for both the download action and the social
        // link.
        mTwitterMenu = menu.findItem(R.id.menu_download_rom);

        refreshTwitterMenu();

        return true;
    }

    private void refreshTwitterMenu() {
        if (null != mTwitterMenu) {
            // Queried again on every refresh, so a change in the active downloader shows up on the
            // next resume.
            mRomDownloader = RomDownloader.getActiveRomDownloader(this);

            switch (mRomDownloader) {
                case 1:
                    mTwitterMenu.setIcon(R.drawable.rom_dl0);
                    mTwitterMenu.setTitle(R.string.download_roms);
                    break;
                case 2:
                    mTwitterMenu.setIcon(R.drawable.rom_dl);
                    mTwitterMenu.setTitle(R.string.download_roms);
                    break;
                default:
                    // With no active downloader, the icon follows the locale; the title is twitter
                    // in both cases.
                    if (AppConfig.isLocalChinese(this)) {
                        mTwitterMenu.setIcon(R.drawable.sina);
                    } else {
                        mTwitterMenu.setIcon(R.drawable.twitter);
                    }
                    mTwitterMenu.setTitle(R.string.twitter);
                    break;
            }
        }
    }

    private void gotoMyTwitter() {
        Intent intent = new Intent(Intent.ACTION_VIEW, AppConfig.getTwitterUri(this));
        startActivity(intent);
    }

    private void onMenuDownloadRomClicked() {
        // no active ROM downloader: open the social page instead
        if (0 == mRomDownloader) {
            gotoMyTwitter();
        } else {
            RomDownloader.start(this, 4, false);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_settings:
                startActivity(new Intent(this, EmulatorSettings.class));
                return true;

            case R.id.menu_download_rom:
                onMenuDownloadRomClicked();
                return true;

            case R.id.menu_sort_by_name:
                sortBy(SORY_BY_NAME);
                return true;

            case R.id.menu_sort_by_recent_play:
                sortBy(SORY_BY_RECENT_PLAY);
                return true;

            case R.id.menu_help:
                // The help page is picked by locale through AppConfig.getHelpUri.
                startActivity(new Intent(this, HelpActivity.class).setData(AppConfig.getHelpUri(this)));
                return true;

            case R.id.menu_donation: {
                    Intent browser = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConfig.URL_DONATION));
                    startActivity(browser);
                }
                return true;
        }
        // Items not handled here go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPrepareDialog(int, android.app.Dialog)
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        EditText editText;

        switch (id) {
            case DIALOG_SHORTCUT:
                // Keeps only the base name without its last extension. For example,
                // /sdcard/roms/Game.smc becomes Game.smc and then Game.
                String path = emulatorIntent.getData().getPath();
                path = (new File(path)).getName();

                int index = path.lastIndexOf('.');
                // index > 0 leaves a name that starts with its only dot, such as .smc, whole
                // rather than empty.
                if (index > 0) {
                    path = path.substring(0, index);
                }

                editText = (EditText) dialog.findViewById(R.id.name);
                editText.setText(path);
                // Selecting the whole text lets the user replace the suggested name by just
                // typing.
                editText.selectAll();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshTwitterMenu();

        // Runs on every resume, including the first one after onCreate, so a partial search starts
        // two seconds after the screen appears.
        mHandler.sendEmptyMessageDelayed(MSG_SEARCH_ROMS_PARTIAL, 2000);
    }

    @Override
    protected String[] getFileFilter() {
        return AppConfig.ROM_FILTERS;
    }

    @Override
    protected void onFileSelected(Uri uri) {
        mGameLaunchCount++;

        // commit writes the path before the emulator starts.
        settings.edit().putString("lastGame", uri.getPath()).commit();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri, this, EmuActivity.class);
        startActivity(intent);

        // Flags the inherited list as needing an update after the game returns.
        mNeedUpdate = true;
    }

    @Override
    protected void notifyMain() {
        // The empty view is visible only while the list has no items.
        View empty = findViewById(R.id.empty);
        if (null != empty) {
            if (0 == getItemCount()) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The OK button has no listener, so it just closes the dialog.
     */
    private void showMessage(String title, String msg) {
        new AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok, null)
            .show();
    }

    private void showAbout() {
        showMessage(getString(R.string.about_title_msg),
            getString(R.string.about_contexnt_msg) + "\n"
            + getString(R.string.about_contexnt_ver)
            + AppConfig.VERSION + "\n"
            + getString(R.string.about_contexnt_release)
            + AppConfig.RELEASE_DATE + "\n"
            + "\n"
            + getString(R.string.about_contexnt_author)
            + AppConfig.AUTHOR + "\n"
            + getString(R.string.about_contexnt_bug)
            + AppConfig.EMAIL + "\n");
    }

    private void showAdHelp() {
        showMessage(getString(R.string.ad_help_title), getString(R.string.ad_help_contexnt));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The analytics session is keyed by FLURRY_ID and ended in onStop.
        FlurryAgent.onStartSession(this, AppConfig.FLURRY_ID);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
