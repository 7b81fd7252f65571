package com.norvarix.snes;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Holds at most one pending scan until the connection is up. A second call before then replaces
 * the first. The connection closes when a scan completes and opens again for the next file.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection conn;
    private String filePath;
    private String mimeType;

    public MediaScanner(Context context) {
        conn = new MediaScannerConnection(context, this);
        conn.connect();
    }

    public void scanFile(String file, String mime) {
        if (conn.isConnected()) {
            conn.scanFile(file, mime);
        } else {
            filePath = file;
            mimeType = mime;
            conn.connect();
        }
    }

    /**
     * Runs the pending scan, if any, then clears it so it is not scanned again.
     */
    public void onMediaScannerConnected() {
        if (null != filePath) {
            conn.scanFile(filePath, mimeType);
        }

        filePath = null;
        mimeType = null;
    }

    public void onScanCompleted(String path, Uri uri) {
        conn.disconnect();
    }
}
