/*
 * Single-page viewer that loads the Uri of its starting intent into a WebView that fills the
 * screen.
 */
package com.norvarix.snes;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the help page whose Uri it is started with.
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView page = new WebView(this);
        setContentView(page);
        // An intent without data makes getData() return null, so a start without a Uri throws
        // here.
        page.loadUrl(getIntent().getData().toString());
    }
}
