package com.norvarix.snes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaScannerTest {

    /** The media provider that a connection needs to be up; it holds nothing. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Returning true marks the provider as started.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aFileHandedInBeforeTheConnectionIsUpIsScannedOnceItIs() throws Exception {
        BlockingQueue<String> scanned = new ArrayBlockingQueue<String>(4);
        // An anonymous subclass overrides the completion callback to put each scanned path into
        // the queue.
        MediaScanner scanner = new MediaScanner(RuntimeEnvironment.getApplication()) {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                scanned.add(path);
            }
        };
        scanner.scanFile("/sdcard/shot.png", "image/png");
        // Nothing may be scanned while no provider is registered and the connection is not
        // connected.
        assertTrue(scanned.isEmpty());

        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ((MediaScannerConnection) ReflectionHelpers.getField(scanner, "conn")).connect();
        // The poll waits up to 10 s because the callback may come from another thread. On timeout
        // poll returns null and the assertion fails.
        assertEquals("/sdcard/shot.png", scanned.poll(10, TimeUnit.SECONDS));
    }
}
