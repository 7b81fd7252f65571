/*
 * Stand-in for the emulator screen and its native engine, which are not part of this project: it
 * only shows the name of the ROM in the Uri it was started with.
 */
package com.norvarix.snes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class EmuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getData().getLastPathSegment());
        setContentView(name);
    }
}
