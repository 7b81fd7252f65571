/*
 * Test helper that owns the fixed card paths the app reads. It can empty them and write files with
 * chosen times. It can also run the main looper and then wait for any search thread by the name
 * RomSearch gives it, so a test sees the rewritten cache and the refreshed list.
 */
package com.norvarix.snes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

/** The card's folders that the app uses, and a way to let its delayed and background work run. */
final class RomFiles {
    static final File ROM_DIR = new File("/sdcard/roms/snes");
    static final File CACHE = new File("/sdcard/.ltiger/snes/rom_cache.txt");

    private RomFiles() {
    }

    /** Empties the ROM folder and the cache. */
    static void clear() {
        delete(ROM_DIR);
        // This removes the cache's whole folder, along with any files a test put beside the cache.
        delete(CACHE.getParentFile());
        // The ROM folder is recreated so that searches and writes in it have a folder to work in.
        ROM_DIR.mkdirs();
    }

    static void delete(File file) {
        // listFiles is null for a plain file or a missing path, so those are deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // This runs after the children are deleted, because only an empty folder can be deleted.
        file.delete();
    }

    /** Writes a file (making its folder) and gives it the modification time asked for. */
    static File write(File file, long modified) throws IOException {
        file.getParentFile().mkdirs();
        // Creates or truncates the file to zero bytes.
        new FileWriter(file).close();
        // The modification time is what the newest-save and recent-play tests compare.
        file.setLastModified(modified);
        return file;
    }

    /** Runs the main looper for the given time, then lets each started ROM search finish. */
    static void runFor(Duration duration) throws InterruptedException {
        // Runs the main-looper tasks due within the duration, including any that start a search.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("RomSearch")) {
                // Waits for each thread named "RomSearch", the name RomSearch gives its thread, so
                // the cache is written before the test goes on.
                thread.join();
            }
        }
        // Runs whatever the finished search posted back to the main looper, such as the list
        // refresh.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title and the summary of the row at a list position, as the list draws it. */
    static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        String summary = ((TextView) row.findViewById(R.id.summary)).getText().toString();
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        // For example, "Mario" with the summary "x" reads "Mario | x"; a row with an empty summary
        // reads as its title alone.
        return summary.isEmpty() ? title : title + " | " + summary;
    }
}
