/*
 * Detects and opens the separate ROM downloader app. A package lookup tells whether it is
 * installed. Otherwise a build flag decides whether the market offers it, and start() chooses
 * between launching it and opening its market page.
 */
package com.norvarix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.norvarix.snes.AppConfig;

/**
 * The ROM downloader is an app of its own. 2: it is installed; 1: it is not, but it is in the
 * market; 0: neither.
 */
public class RomDownloader {
    public static final String PACKAGE_NAME = "com.norvarix.romdownloader";
    public static final String EXTRA_GAME_TYPE = "gameType";

    public static int getActiveRomDownloader(Context context) {
        try {
            // The package info itself is unused; the lookup only serves to throw
            // NameNotFoundException when the package is absent.
            context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return 2;
        } catch (PackageManager.NameNotFoundException e) {
            // Answered from the build flag alone, without querying the market.
            return AppConfig.EMULATOR_ROM_APP_READY_IN_MARKET ? 1 : 0;
        }
    }

    /**
     * Opens the downloader's market page when market is true or it is not installed, else
     * launches it with the game type.
     */
    public static void start(Activity activity, int gameType, boolean market) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME);
        // getLaunchIntentForPackage is null when the package has no launcher activity, so an
        // installed but unlaunchable downloader also falls back to the market.
        if (market || launch == null) {
            AppConfig.showPageInBrowser(activity, Uri.parse("market://details?id=" + PACKAGE_NAME));
        } else {
            // putExtra returns the same intent, so the launch carries the game type under
            // "gameType".
            activity.startActivity(launch.putExtra(EXTRA_GAME_TYPE, gameType));
        }
    }

    public static void showTigerEmulatorsInMarket(Activity activity) {
        AppConfig.showPageInBrowser(activity,
                Uri.parse("market://search?q=pub:" + Uri.encode(AppConfig.AUTHOR)));
    }
}
