/*
 * Robolectric tests of the ROM list screen over a card that is cleared before each test. A test
 * writes ROMs, saves and a cache file with chosen times, starts MainActivity, and reads rows
 * through RomFiles.row. The looper and search threads run only when a test calls runFor or idles.
 */
package com.norvarix.snes;

import static com.norvarix.snes.RomFiles.CACHE;
import static com.norvarix.snes.RomFiles.ROM_DIR;
import static com.norvarix.snes.RomFiles.row;
import static com.norvarix.snes.RomFiles.runFor;
import static com.norvarix.snes.RomFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RomListTest {
    private static final long OLD = 1577880000000L;   // 2020-01-01 12:00 UTC
    private static final long NEW = 1623758400000L;   // 2021-06-15 12:00 UTC

    @Before
    public void clearCard() {
        RomFiles.clear();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ListView list(MainActivity activity) {
        return activity.findViewById(android.R.id.list);
    }

    /**
     * Writes the paths one per line, the same format RomSearch writes and ImageListCache reads.
     */
    private static void cache(File... roms) throws IOException {
        CACHE.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(CACHE)) {
            for (File rom : roms) {
                writer.write(rom.getPath() + "\n");
            }
        }
    }

    private static Bitmap image(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // The row's image view must hold a BitmapDrawable; a row without an image yields a null
        // bitmap.
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.image_shot)).getDrawable()).getBitmap();
    }

    @Test
    public void startShowsTheListAndSearchesAnEmptyOneAfterASecond() throws Exception {
        write(new File(ROM_DIR, "Mario.smc"), OLD);
        MainActivity activity = start();
        assertEquals("ROMs", activity.getTitle().toString());
        assertEquals(0, list(activity).getCount());

        runFor(Duration.ofSeconds(1));
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog of that search is dismissed once the search ends.
        assertTrue(shadowOf(wait).hasBeenDismissed());
        assertEquals(1, list(activity).getCount());
        assertEquals("Mario", row(list(activity), 0));
        // The search wrote the one ROM it found to the cache.
        assertEquals(Arrays.asList(ROM_DIR + "/Mario.smc"), Files.readAllLines(CACHE.toPath()));
    }

    @Test
    public void aCachedListShowsTheAdHelpInsteadOfSearching() throws Exception {
        // Only Mario is cached. Zelda is on the card but must not appear, because a cached list
        // starts no search.
        cache(write(new File(ROM_DIR, "Mario.smc"), OLD));
        write(new File(ROM_DIR, "Zelda.sfc"), OLD);
        MainActivity activity = start();
        assertEquals(1, list(activity).getCount());

        runFor(Duration.ofSeconds(1));
        assertEquals("About the ads", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The cache is left as it was.
        assertEquals(Arrays.asList(ROM_DIR + "/Mario.smc"), Files.readAllLines(CACHE.toPath()));
    }

    @Test
    public void aResumeMergesAPartialSearchOfTheRomFolderIntoTheCache() throws Exception {
        // Kirby is cached from outside the ROM folder, and Gone.smc is cached without a file.
        File elsewhere = write(new File("/sdcard/.ltiger/snes/kept/Kirby.fig"), OLD);
        cache(elsewhere, new File(ROM_DIR, "Gone.smc"));
        write(new File(ROM_DIR, "Mario.smc"), OLD);
        MainActivity activity = start();

        // After two seconds a partial search of the ROM folder has run. Gone.smc fails isFile and
        // is dropped, Kirby stays first from the cache, and the walk adds Mario after it.
        runFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList(elsewhere.getPath(), ROM_DIR + "/Mario.smc"),
                Files.readAllLines(CACHE.toPath()));
        assertEquals(2, list(activity).getCount());
    }

    @Test
    public void aRowShowsTheTitleAndTheNewestSaveWithItsScreenshot() throws Exception {
        File mario = write(new File(ROM_DIR, "Mario.smc"), OLD);
        // The .ss1 save has OLD and .ss3 has NEW, so .ss3 is the newest save; its screenshot is
        // written beside it with .png added, as GameStateActivity.getScreenshot expects.
        write(new File(mario + ".ss1"), OLD);
        File newest = write(new File(mario + ".ss3"), NEW);
        try (FileOutputStream png = new FileOutputStream(newest + ".png")) {
            // A 4x4 PNG is enough for decodeFile to return a bitmap.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        cache(mario, write(new File(ROM_DIR, "Zelda.sfc"), OLD));
        ListView list = list(start());

        // The summary shows the date of NEW after two spaces. The rest of the line is not checked,
        // and the failure message shows the whole row.
        assertTrue(row(list, 0), row(list, 0).startsWith("Mario | Last saved  2021-06-15 "));
        assertNotNull(image(list, 0));
        assertEquals("Zelda", row(list, 1));
        // Zelda has no saves, so it gets no summary and no image.
        assertNull(image(list, 1));
    }

    @Test
    public void aTapOnASortedRowStoresThatGameAndStartsTheEmulatorWithItsUri() throws Exception {
        File zelda = write(new File(ROM_DIR, "Zelda.sfc"), OLD);
        // Zelda's NEW save sorts it first by recent play, although it is cached second.
        write(new File(zelda + ".ss0"), NEW);
        cache(write(new File(ROM_DIR, "Mario.smc"), OLD), zelda);
        MainActivity activity = start();
        ListView list = list(activity);
        assertTrue(row(list, 0).startsWith("Zelda"));

        list.performItemClick(null, 0, 0);
        // The tapped ROM is stored under "lastGame" in the "MainActivity" preferences.
        assertEquals(zelda.getPath(),
                activity.getSharedPreferences("MainActivity", 0).getString("lastGame", null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmuActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(zelda), started.getData());
    }

    @Test
    public void theContextMenuDeletesARomWithItsSavesClearsSavesOrCancels() throws Exception {
        File mario = write(new File(ROM_DIR, "Mario.smc"), OLD);
        File save = write(new File(mario + ".ss0"), NEW);
        File zelda = write(new File(ROM_DIR, "Zelda.sfc"), OLD);
        File zeldaSave = write(new File(zelda + ".ss2"), OLD);
        cache(mario, zelda);
        MainActivity activity = start();
        ListView list = list(activity);
        // Runs the main-looper tasks due in the first 100 ms before the context menu is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Child 0 is Mario, whose NEW save puts it first.
        list.showContextMenuForChild(list.getChildAt(0));
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Mario", menu.getTitle());
        Adapter items = menu.getAdapter();
        assertEquals(3, items.getCount());
        assertEquals("Delete ROM Clear saves Cancel",
                items.getItem(0) + " " + items.getItem(1) + " " + items.getItem(2));
        // Cancel, item 2, leaves the save in place.
        menu.clickOnItem(2);
        assertTrue(save.exists());

        list.showContextMenuForChild(list.getChildAt(0));
        // Clear saves removes Mario's save. With no saves left, Mario drops below Zelda, which
        // still has an OLD save.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertFalse(save.exists());
        assertEquals("Mario", row(list, 1));

        list.showContextMenuForChild(list.getChildAt(0));
        // Child 0 is now Zelda; deleting it removes the ROM and its save, leaving one row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertFalse(zelda.exists());
        assertFalse(zeldaSave.exists());
        assertEquals(1, list.getCount());
    }

    @Test
    public void sortingByNameOrRecentPlayFlipsWhenChosenAgain() throws Exception {
        File older = write(new File(ROM_DIR, "A.smc"), OLD);
        File newer = write(new File(ROM_DIR, "B.smc"), OLD);
        write(new File(older + ".ss0"), OLD);
        // Both ROMs have OLD times, but only B's save has NEW, so recent play ranks B, then A,
        // then C with no save.
        write(new File(newer + ".ss0"), NEW);
        cache(older, newer, write(new File(ROM_DIR, "C.smc"), OLD));
        MainActivity activity = start();
        ListView list = list(activity);
        // Recent play is the order at start, so B is first.
        assertEquals("B", row(list, 0).substring(0, 1));

        shadowOf(activity).clickMenuItem(R.id.menu_sort_by_name);
        assertEquals("A", row(list, 0).substring(0, 1));
        // Choosing by name again flips it to descending, which puts C first.
        shadowOf(activity).clickMenuItem(R.id.menu_sort_by_name);
        assertEquals("C", row(list, 0));
        shadowOf(activity).clickMenuItem(R.id.menu_sort_by_recent_play);
        assertEquals("B", row(list, 0).substring(0, 1));
        shadowOf(activity).clickMenuItem(R.id.menu_sort_by_recent_play);
        // Choosing recent play again flips it, and C, with no saves, comes first.
        assertEquals("C", row(list, 0));
    }

    @Test
    public void theEmptyNoteShowsOnlyWhileTheListIsEmpty() throws Exception {
        MainActivity activity = start();
        runFor(Duration.ofSeconds(1));
        // The search found nothing, so the empty note shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());

        write(new File(ROM_DIR, "Mario.smc"), OLD);
        shadowOf(activity).clickMenuItem(R.id.menu_search_roms);
        // The wait dialog shows while the search thread runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        runFor(Duration.ZERO);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Once a ROM is listed, the empty note is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }
}
