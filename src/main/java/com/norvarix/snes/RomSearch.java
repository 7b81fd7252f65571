/*
 * Finds ROM files off the main thread. It optionally seeds the set from the old cache, walks the
 * folder tree, adds each matching path, then rewrites the cache and calls the listener. The set
 * keeps the first-seen order and drops duplicates, and that order is the order written to the
 * cache.
 */
package com.norvarix.snes;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Searches a folder tree on a thread of its own for files that end in one of the filters and
 * writes their paths to the cache file, one a line. A partial search covers only part of the
 * card, so it keeps the cached paths that still exist and adds what it found; a full search
 * replaces the cache.
 */
public class RomSearch {

    private static final String LOG_TAG = "RomSearch";

    public interface SearchListener {
        void onSearchCompleted();
    }

    private final String mDir;
    private final String mCacheFile;
    private final String[] mFilters;
    /**
     * True keeps the still-existing cached paths; false rebuilds the cache only from this folder.
     */
    private final boolean mPartial;

    public RomSearch(String dir, String cacheFile, String[] filters, boolean partial) {
        mDir = dir;
        mCacheFile = cacheFile;
        mFilters = filters;
        mPartial = partial;
    }

    public void startSearch(final SearchListener listener) {
        new Thread(new Runnable() {
            public void run() {
                LinkedHashSet<String> roms = new LinkedHashSet<String>();
                if (mPartial) {
                    // Reading the cache before the walk puts the old paths first, so a found path
                    // that is already cached keeps its place.
                    readCache(roms);
                }
                search(new File(mDir), roms);
                writeCache(roms);
                // Called on the search thread, not the main thread.
                listener.onSearchCompleted();
            }
        }, LOG_TAG).start();
    }

    private void readCache(LinkedHashSet<String> roms) {
        try (BufferedReader reader = new BufferedReader(new FileReader(mCacheFile))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // isFile drops both deleted paths and paths that now name a folder.
                if (new File(line).isFile()) {
                    roms.add(line);
                }
            }
        } catch (IOException e) {
            Log.w(LOG_TAG, "no cache read: " + e.getMessage());
        }
    }

    private void search(File dir, LinkedHashSet<String> roms) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a readable folder, so a missing mDir ends
        // the walk with nothing found.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                search(file, roms);
            } else if (matches(file.getName())) {
                roms.add(file.getPath());
            }
        }
    }

    private boolean matches(String name) {
        String lower = name.toLowerCase(Locale.US);
        for (String filter : mFilters) {
            // Both sides are lowercased, so "MARIO.SMC" matches the filter ".smc". An empty filter
            // array matches nothing.
            if (lower.endsWith(filter.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    private void writeCache(LinkedHashSet<String> roms) {
        new File(mCacheFile).getParentFile().mkdirs();
        // FileWriter truncates the file, so a full search that finds nothing leaves an empty
        // cache.
        try (FileWriter writer = new FileWriter(mCacheFile)) {
            for (String rom : roms) {
                writer.write(rom + "\n");
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "cache not written: " + mCacheFile, e);
        }
    }
}
