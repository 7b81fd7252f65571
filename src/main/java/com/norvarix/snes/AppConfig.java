/*
 * Build-wide constants, plus helpers that pick locale-dependent URIs and open them. isLocalChinese
 * decides between the Chinese pages and the default help and social pages. getHelpUri also
 * branches on cheatMM, which here always returns false, so only the two pages without MM are
 * reached. showPageInBrowser sends any URI out in an ACTION_VIEW intent.
 */
package com.norvarix.snes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppConfig {
    public final static boolean EMULATOR_ROM_APP_READY_IN_MARKET = false;
    public final static boolean GAME_SHARK_ENABLED = true;
    public final static String GAME_SHARK_URL = "http://www.gamegenie.com/cheats/gamegenie/snes/index.html";
    public final static String FLURRY_ID = "YOUR_FLURRY_API_KEY";
    public final static String YOUMI_AD_ID = "";

    public final static String GAME_TYPE = "snes";
    public final static String APP_NAME  = "TigerSNES";

    public final static String ENGINE_LIB = "tigersnes";

    public final static String VERSION = "2.4.4";
    public final static String RELEASE_DATE = "2011-06-20";
    public final static String AUTHOR = "Sample Author";
    public final static String EMAIL = "author@mail.example";

    private final static String LOG_TAG = "AppConfig";

    public final static String YOUMI_AD_CODE = "";

    public final static boolean HOUSE_AD_ENABLED = true;
    public final static boolean YOUMI_ENABLED = false;
    public final static boolean WIYUN_ENABLED = true;
    public final static boolean MillennialMedia_ENABLED = true;
    public final static boolean ADMOB_ENABLED = true;

    public final static boolean NATIVE_ENGINE_ACCEPT_ROM = false;
    public final static boolean RELEASE = true;
    public final static boolean MM_RELEASE = false;

    private final static String HELP_URI = "file:///android_asset/faq.html";
    private final static String HELP_URI_CN = "file:///android_asset/faq_cn.html";
    private final static String HELP_URI_MM = "file:///android_asset/faq_mm.html";
    private final static String HELP_URI_CN_MM = "file:///android_asset/faq_cn_mm.html";

    /**
     * MainActivity.getFileFilter returns this array as the set of ROM file suffixes.
     */
    public final static String[] ROM_FILTERS = {".smc", ".sfc", ".fig", ".snes"};

    public final static String URL_DONATION = "https://www.paypal.com/cgi-bin/webscr?"
        + "cmd=_xclick"
        + "&business=" + EMAIL
        + "&no_shipping=0"
        + "&item_name=" + APP_NAME
        + "&no_note=0&tax=0&currency_code=USD&bn=PP-DonationsBF&charset=UTF-8";

    public final static String MY_TWITTER_PAGE_EN = "http://www.twitter.com/sample_author";
    public final static String MY_TWITTER_PAGE_CN = "http://t.sina.com.cn/1000000000";

    public final static String WIYUN_AD_ID = "YOUR_WIYUN_AD_ID";
    public final static String MM_AD_ID = "YOUR_MM_AD_ID";
    public final static String GOOGLE_ADMOB_AD_ID = "YOUR_ADMOB_PUBLISHER_ID";
    public final static int AD_SHOW_INTERVAL = 3;
    public final static int AD_SHOW_TIMEOUT  = 8;
    public final static int AD_REFRESH_INTERVAL = 30;

    /**
     * Gives the current date as a four-digit year, a two-digit month and a two-digit day,
     * separated by dashes.
     */
    public static String TODAY() {
        return DATE_FORMAT().format(new Date());
    }

    /**
     * Returns a new formatter on each call, so no instance is shared between callers; it uses the
     * default locale.
     */
    public static SimpleDateFormat DATE_FORMAT() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * A null context gives false. The language-only Chinese locale or the country CN counts as
     * Chinese.
     */
    public static boolean isLocalChinese(Context ctx) {
        boolean chinese = false;
        if (null == ctx) {
            return false;
        }
        Locale locale = ctx.getResources().getConfiguration().locale;
        String country = locale.getCountry();
        // Locale.CHINESE has language zh and no country, so zh_TW fails both tests and gives
        // false, while zh_CN passes the country test and gives true.
        if (locale.equals(Locale.CHINESE)
                || country.equals(Locale.CHINA.getCountry())) {
            chinese = true;
        }
        return chinese;
    }

    public static boolean cheatMM() {
        return false;
    }

    public static Uri getHelpUri(Context ctx) {
        // Of the four pages, the outer choice is made by locale and the inner one by cheatMM.
        return isLocalChinese(ctx) ? (cheatMM() ? Uri.parse(HELP_URI_CN_MM) : Uri.parse(HELP_URI_CN))
            : (cheatMM() ? Uri.parse(HELP_URI_MM) : Uri.parse(HELP_URI));
    }

    public static Uri getTwitterUri(Context ctx) {
        return isLocalChinese(ctx) ? Uri.parse(MY_TWITTER_PAGE_CN) : Uri.parse(MY_TWITTER_PAGE_EN);
    }

    /**
     * Hands the URI to whichever activity handles ACTION_VIEW for it.
     */
    public static void showPageInBrowser(Context ctx, Uri uri) {
        Intent browser = new Intent(Intent.ACTION_VIEW, uri);
        ctx.startActivity(browser);
    }
};
