/*
 * Rebuilds the rows from the cache file each time load() runs, both at creation and on every
 * refresh. For each kept path, prepareNewNode runs first and then the title, summary and image
 * hooks for the same index. The rows are then sorted, and the index stored in each node is
 * rewritten to its row position. mItems and mNodes are shared between load() and the getters, and
 * the getters take the position after sorting.
 */
package com.norvarix.list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * List screen over a cache file that holds one item path a line; paths whose file is gone, such as
 * a deleted ROM, are left out. Each item becomes a node with its title, summary and image; the
 * nodes are sorted with getComparator() when it gives one, and the row at position p is then
 * item p.
 */
public abstract class ImageListCache extends ImageListBase {

    private static final String LOG_TAG = "ImageListCache";
    private static final String KEY_ITEM = "item";
    private static final String KEY_INDEX = "index";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_IMAGE = "image";

    /**
     * Item paths kept in row order once load() has sorted them; getItemRaw reads from here.
     */
    private final ArrayList<String> mItems = new ArrayList<String>();
    /**
     * One map per row, keyed by the KEY_ constants; the getters below cast the values back to
     * their types.
     */
    private final ArrayList<HashMap<String, Object>> mNodes = new ArrayList<HashMap<String, Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load();
    }

    @Override
    protected void refresh() {
        // Reloading first means that whatever the base refresh does already sees the new lists.
        load();
        super.refresh();
    }

    protected abstract String getCacheFile();

    protected abstract void prepareNewNode(String item, int index);

    protected abstract String getTitle(int index);

    protected abstract String getSummary(int index);

    protected abstract Bitmap getBitmap(int index);

    protected abstract String getBitmapFile(int index);

    protected abstract Comparator getComparator();

    private void load() {
        mItems.clear();
        mNodes.clear();
        // A missing cache file throws FileNotFoundException, which is an IOException. It is only
        // logged, so the list ends up empty.
        try (BufferedReader reader = new BufferedReader(new FileReader(getCacheFile()))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // exists() is also true for a folder, so a line that names a folder stays in the
                // list.
                if (new File(line).exists()) {
                    mItems.add(line);
                }
            }
        } catch (IOException e) {
            Log.w(LOG_TAG, "no cache read: " + e.getMessage());
        }

        for (int i = 0; i < mItems.size(); i++) {
            HashMap<String, Object> node = new HashMap<String, Object>();
            // Runs before the getters for the same index, so a subclass can set up per-item state
            // that getTitle, getSummary and the bitmap calls then read.
            prepareNewNode(mItems.get(i), i);
            node.put(KEY_ITEM, mItems.get(i));
            node.put(KEY_INDEX, i);
            node.put(KEY_TITLE, getTitle(i));
            node.put(KEY_SUMMARY, getSummary(i));
            String bitmapFile = getBitmapFile(i);
            // A bitmap file path takes precedence over getBitmap. decodeFile yields null for a
            // file it cannot decode, and the row then has no image.
            node.put(KEY_IMAGE, bitmapFile != null ? BitmapFactory.decodeFile(bitmapFile) : getBitmap(i));
            mNodes.add(node);
        }

        // The comparator is raw and receives two node maps. When it is null the rows keep the
        // order of the cache file.
        Comparator comparator = getComparator();
        if (comparator != null) {
            Collections.sort(mNodes, comparator);
            // This realigns mItems and the stored index with the sorted rows. For example, if [A,
            // B] sorts to [B, A], mItems becomes [B, A] and B's node gets index 0. The hooks above
            // saw the indices from before sorting.
            for (int p = 0; p < mNodes.size(); p++) {
                mItems.set(p, (String) mNodes.get(p).get(KEY_ITEM));
                mNodes.get(p).put(KEY_INDEX, p);
            }
        }
    }

    protected String getItemRaw(int index) {
        return mItems.get(index);
    }

    /**
     * Gives the position after sorting, which is the index getItemRaw expects.
     */
    protected int getNodeIndex(HashMap<String, Object> node) {
        return (Integer) node.get(KEY_INDEX);
    }

    @Override
    protected int getItemCount() {
        return mNodes.size();
    }

    @Override
    protected String getItemTitle(int position) {
        return (String) mNodes.get(position).get(KEY_TITLE);
    }

    @Override
    protected String getItemSummary(int position) {
        return (String) mNodes.get(position).get(KEY_SUMMARY);
    }

    @Override
    protected Bitmap getItemImage(int position) {
        return (Bitmap) mNodes.get(position).get(KEY_IMAGE);
    }

    @Override
    protected Object getItemObject(int position) {
        return mNodes.get(position);
    }
}
